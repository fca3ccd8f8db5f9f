package com.torbelio.cashbeecharge;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.zalbenix.config.Utility;
import backend.Backend;
import backend.State;

import com.ebcard.zalbenix30.ZalbenixInterface;
import com.ebcard.zalbenix30.callback.ZalbeNixListener;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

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
        PlateApplication.simState = "N";
        ZalbenixInterface sdk = app.getZalbenixManager();
        CountDownLatch done = new CountDownLatch(2);
        ZalbeNixListener listener = (code, state, msg) -> done.countDown();
        sdk.setOnZalbeNixListener(listener);
        sdk.initialize(app, PlateApplication.iccid, "YOUR_ZALBENIX_CLIENT_ID", "YOUR_ZALBENIX_ENCODED_KEY_1",
                "YOUR_ZALBENIX_ENCODED_KEY_2", "YOUR_ZALBENIX_HEX_KEY_1", "YOUR_ZALBENIX_HEX_KEY_2",
                "YOUR_ZALBENIX_APP_ID_DOMESTIC", "63", "99", 0, 0, Utility.initOption);
        ((app.zalbenix.service.AbstractZalbeNixRequest) sdk).getPlateMemberRegCheck(CI, listener);
        done.await(10, TimeUnit.SECONDS);
        return m;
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
