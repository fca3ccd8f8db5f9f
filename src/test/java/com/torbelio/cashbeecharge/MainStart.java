package com.torbelio.cashbeecharge;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.zalbenix.config.Utility;
import backend.Backend;
import backend.State;
import card.CardTap;

import com.ebcard.zalbenix30.ZalbenixInterface;
import com.ebcard.zalbenix30.callback.ZalbeNixListener;
import com.torbelio.cashbeecharge.activity.NfcMainActivity;
import com.torbelio.cashbeecharge.fragment.main.NfcMainFragment;
import com.torbelio.cashbeecharge.fragment.menu.NfcMainMenuFragment;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The state the intro leaves for the main screen, set through the program's own code: the backend
 * stand-in as the server, a domestic (simState "N") member who holds an issued card, the SDK
 * initialised as ActivityIntro does it, and the member check (05-0500) that saves vtlsuCmptYn.
 */
public final class MainStart {
    public static final String CI = "CI-SETTINGS-1";
    public static final String CARD = "1010123456789012";

    private MainStart() {
    }

    public static Backend backend() throws Exception {
        Backend backend = Backend.start(0);
        Backend.trustLocalCertificate();
        Utility.serverUrl = backend.serverUrl();
        Utility.defaultPort = backend.port();
        // The device's eUICC service, under the (hidden) name Utility.isEsimSupported asks for.
        android.app.Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setSystemService("", app.getSystemService(android.telephony.euicc.EuiccManager.class));
        return backend;
    }

    /** Seeds the member and runs the intro's SDK steps; returns the member. */
    public static State.Member introDone(Backend backend) throws Exception {
        PlateApplication app = (PlateApplication) RuntimeEnvironment.getApplication();
        State.Member m = backend.addMember(CI, PlateApplication.iccid, "Hong", "01012345678", "19900101");
        backend.addCard(CI, CARD);
        m.issuedYn = "Y";
        m.issuedCardNo = CARD;
        ZalbenixInterface sdk = app.getZalbenixManager();
        CountDownLatch done = new CountDownLatch(2);
        ZalbeNixListener listener = (code, state, msg) -> done.countDown();
        sdk.setOnZalbeNixListener(listener);
        sdkAsTheIntroLeavesIt();
        ((app.zalbenix.service.AbstractZalbeNixRequest) sdk).getPlateMemberRegCheck(CI, listener);
        done.await(10, TimeUnit.SECONDS);
        return m;
    }

    /** The member's own mobile card, issued before the intro's member check saves its number. */
    public static void issue(Backend backend, String ci, String cardNo) {
        backend.addCard(ci, cardNo);
        backend.state().memberByCi(ci).issuedYn = "Y";
        backend.state().memberByCi(ci).issuedCardNo = cardNo;
        // The member's card the intro saves, under the (hidden) name Utility.getSavedCardNumber reads.
        Utility.savePreference(RuntimeEnvironment.getApplication(), "", cardNo);
    }

    /** The state the intro leaves: NFC on, domestic mode, the SDK initialised as ActivityIntro does it. */
    public static void sdkAsTheIntroLeavesIt() {
        PlateApplication app = (PlateApplication) RuntimeEnvironment.getApplication();
        CardTap.enableNfc(app);
        PlateApplication.simState = "N";
        app.getZalbenixManager().initialize(app, PlateApplication.iccid, "YOUR_ZALBENIX_CLIENT_ID",
                "YOUR_ZALBENIX_ENCODED_KEY_1", "YOUR_ZALBENIX_ENCODED_KEY_2", "YOUR_ZALBENIX_HEX_KEY_1",
                "YOUR_ZALBENIX_HEX_KEY_2", "YOUR_ZALBENIX_APP_ID_DOMESTIC", "63", "99", 0, 0, Utility.initOption);
    }

    /** The intro's state, its member check (IntroTask 0) for ci, then the main screen. */
    public static NfcMainActivity mainAfterMemberCheck(String ci) {
        return mainAfterMemberCheck(ci, null);
    }

    /** The same, the main screen started with the intent the intro hands on (null: none). */
    public static NfcMainActivity mainAfterMemberCheck(String ci, android.content.Intent intent) {
        PlateApplication app = (PlateApplication) RuntimeEnvironment.getApplication();
        sdkAsTheIntroLeavesIt();
        app.zalbenixManager.getPlateMemberRegCheck(ci, app);
        NfcMainActivity main = Robolectric.buildActivity(NfcMainActivity.class, intent).setup().get();
        idle(2);
        return main;
    }

    /** The screen shown in the main screen's navigation host. */
    public static Fragment shown(NfcMainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.mainNavHost)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The main screen's bottom bar opens the menu. */
    public static NfcMainMenuFragment openMenu(NfcMainActivity main) {
        ((NfcMainFragment) shown(main)).getBinding().bottomBar.performClick();
        idle(2);
        return (NfcMainMenuFragment) shown(main);
    }

    public static void idle(int seconds) {
        try {
            settle(seconds * 1000L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** The texts of the visible TextViews under view, one a line. */
    public static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) sb.append(((TextView) view).getText()).append('\n');
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) sb.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return sb.toString();
    }

    /** Lets the main looper and the app's background executors run for a while. */
    public static void settle(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }
}
