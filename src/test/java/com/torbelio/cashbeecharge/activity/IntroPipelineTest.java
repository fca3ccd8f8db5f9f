package com.torbelio.cashbeecharge.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.euicc.EuiccManager;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.MainScreenBinding;
import app.zalbenix.config.Utility;
import backend.Backend;
import card.ShadowCardIsoDep;

import com.torbelio.cashbeecharge.MainStart;
import com.torbelio.cashbeecharge.R;
import com.torbelio.cashbeecharge.event.ActivityEventDetail;
import com.torbelio.cashbeecharge.fragment.intro.IntroAuthFragment;
import com.torbelio.cashbeecharge.fragment.main.NfcMainFragment;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * The intro pipeline from launch with domestic service chosen and permissions granted, against the
 * backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCardIsoDep.class)
public class IntroPipelineTest {

    private Backend backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        // MainStart.backend points Utility.serverUrl and defaultPort at this server, so every
        // request the intro makes goes to it and is recorded there.
        backend = MainStart.backend();
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions("android.permission.ACCESS_NETWORK_STATE", "android.permission.NFC",
                "android.permission.READ_PHONE_NUMBERS", "android.permission.READ_PHONE_STATE",
                "android.permission.POST_NOTIFICATIONS");
        // Saved before any activity starts, so the intro reads the domestic choice when it begins.
        Utility.savePreference(app, "isForeignService", "N");
    }

    @After
    public void tearDown() {
        // Stopping the server keeps one test's recorded exchanges and members from carrying over
        // to the next.
        backend.stop();
    }

    private ActivityIntro launch() throws InterruptedException {
        ActivityIntro intro = Robolectric.buildActivity(ActivityIntro.class).setup().get();
        // Thirty rounds of 500 ms looper time and a 50 ms sleep give 15 s of posted delays and
        // about 1.5 s of wall time for threads and network replies.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(50);
        }
        return intro;
    }

    private static List<String> dialogTexts() {
        List<String> texts = new ArrayList<>();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only the most recent dialog is read, and only while it is showing; a dismissed dialog
        // gives an empty list, not stale text.
        if (dialog != null && dialog.isShowing()) collect(dialog.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // A view that is not VISIBLE is skipped with its whole subtree, so only text on screen is
        // collected; EditTexts count, being TextViews.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    private List<String> grams() {
        List<String> grams = new ArrayList<>();
        // The exchanges keep the order in which the backend received them, so comparing with
        // List.of checks the order of calls as well as the set.
        for (Map<String, Object> e : backend.exchanges()) grams.add((String) e.get("gram"));
        return grams;
    }

    @Test
    public void newMemberIsSentToRegistrationAfterTheVersionCheck() throws Exception {
        ActivityIntro intro = launch();

        // With no member seeded, only the version check reaches the backend before the
        // verification fragment is shown.
        assertEquals(List.of("inf-mb-04-0100"), grams());
        assertTrue(intro.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof IntroAuthFragment);
        assertEquals(View.VISIBLE, intro.findViewById(R.id.fragment_container).getVisibility());
    }

    @Test
    public void airplaneModeShowsItsDialogAndGoesNoFurther() throws Exception {
        // airplane_mode_on is set before launch; the test then expects the dialog, no request at
        // all and no started activity.
        Settings.System.putInt(app.getContentResolver(), "airplane_mode_on", 1);

        ActivityIntro intro = launch();

        assertTrue(dialogTexts().contains(intro.getString(R.string.air_plane_mode)));
        assertTrue(grams().isEmpty());
        assertEquals(null, shadowOf(intro).getNextStartedActivity());
    }

    @Test
    public void mandatoryUpdateStopsTheIntroAtTheUpdateDialog() throws Exception {
        // The backend answers the version check with 9.9 and 02; the test expects the update
        // message with an exit button, no fragment and no next screen.
        backend.setAppVersion("9.9", "02");

        ActivityIntro intro = launch();

        assertEquals(List.of("inf-mb-04-0100"), grams());
        List<String> texts = dialogTexts();
        assertTrue(texts.toString(), texts.contains(intro.getString(R.string.intro_update_msg))
                && texts.contains(intro.getString(R.string.btn_exit)));
        assertEquals(null, intro.getSupportFragmentManager().findFragmentById(R.id.fragment_container));
        assertEquals(null, shadowOf(intro).getNextStartedActivity());
    }

    @Test
    public void newMemberGoesFromPhoneVerificationToTheMainScreensEvents() throws Exception {
        // Two events are seeded so the banner's indicator later ends with "/2"; E100 comes first
        // and is the one whose detail is opened.
        backend.addEvent("E100", "봄맞이 이벤트", "20200101", "", "");
        backend.addEvent("E200", "충전 이벤트", "20200101", "", "1000");
        ActivityIntro intro = launch();
        intro.findViewById(R.id.introAuth_button).performClick();
        // The verification intent is taken from the queue so it can be handed to a real
        // ActivityCommonWebView below.
        Intent cert = shadowOf(intro).getNextStartedActivity();
        assertEquals(ActivityCommonWebView.class.getName(), cert.getComponent().getClassName());

        // The verification page hands its result to the web view client as a comsefctfct:// URL.
        ActivityController<ActivityCommonWebView> web = Robolectric.buildActivity(ActivityCommonWebView.class, cert).setup();
        WebView view = web.get().findViewById(R.id.commonWeb_webView);
        String json = "{\"USER_NAME\":\"Hong\",\"USER_CO_INFO\":\"CI-NEW-1\",\"USER_CELNO\":\"01012345678\","
                + "\"USER_BIRTH_DATE\":\"19900101\",\"USER_GENDER_CODE\":\"1\"}";
        // The JSON is URL-encoded in EUC-KR behind the comsefctfct scheme. Handling it returns
        // true and finishes the web activity with a result, which receiveResult then gives to the
        // intro as the verification outcome.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, "comsefctfct://" + URLEncoder.encode(json, "EUC-KR")));
        assertTrue(web.get().isFinishing());
        shadowOf(intro).receiveResult(cert, shadowOf(web.get()).getResultCode(), shadowOf(web.get()).getResultIntent());
        // Same pacing as launch, so the member check and the terms request can finish before the
        // preference and grams are read.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            Thread.sleep(50);
        }

        assertEquals("01012345678", Utility.getPreference(app, "celNo", ""));
        // Member check by the verified CI, then the CI's terms: a new member has terms to agree to.
        assertEquals(List.of("inf-mb-04-0100", "inf-mb-05-0500", "inf-mb-05-0501"), grams());
        // Exchange 1 is the 05-0500 member check; its ciNo must be the USER_CO_INFO value from the
        // verification JSON.
        assertEquals("CI-NEW-1", ((Map<?, ?>) backend.exchanges().get(1).get("params")).get("ciNo"));

        // The terms screen: agree to all, confirm.
        Intent terms = shadowOf(intro).getNextStartedActivityForResult().intent;
        assertEquals(ActivityAddProvision.class.getName(), terms.getComponent().getClassName());
        ActivityAddProvision provision = Robolectric.buildActivity(ActivityAddProvision.class, terms).setup().get();
        // Each row says whether its term must be agreed to (field 3 "Y": required).
        List<String> rows = new ArrayList<>();
        collect(provision.getWindow().getDecorView(), rows);
        assertTrue(rows.toString(), rows.contains("서비스이용약관[필수]") && rows.contains("서비스알림수신동의[선택]"));
        provision.findViewById(R.id.allCheckbox).performClick();
        provision.findViewById(R.id.btn_confirm).performClick();
        assertTrue(provision.isFinishing());
        shadowOf(intro).receiveResult(terms, shadowOf(provision).getResultCode(), shadowOf(provision).getResultIntent());
        // About eight seconds of real time, idling the looper in 100 ms steps, for the requests
        // that follow the agreed terms.
        MainStart.settle(8000);

        // Issuance and sign-up, then the e-mail screen.
        EditText email = intro.findViewById(R.id.introEmail_editText);
        email.setText("hong@example.com");
        intro.findViewById(R.id.introEmail_button).performClick();
        MainStart.settle(8000);

        // Twelve grams in order: version check, member check, the terms steps and then the
        // issuance and sign-up calls that end with the e-mail.
        assertEquals(List.of("inf-mb-04-0100", "inf-mb-05-0500", "inf-mb-05-0501", "inf-mb-05-0502", "inf-mb-05-0503",
                "inf-mb-05-0120", "inf-mb-05-0100", "inf-mb-05-0110", "inf-mb-99-0101", "inf-mb-05-0240",
                "inf-mb-99-0240", "inf-mb-99-0104"), grams());
        // The backend holds the e-mail encrypted; decryptAes reads it back for the comparison.
        assertEquals("hong@example.com", Utility.decryptAes(backend.state().memberByCi("CI-NEW-1").email));
        Intent mainIntent = shadowOf(intro).getNextStartedActivity();
        assertEquals(NfcMainActivity.class.getName(), mainIntent.getComponent().getClassName());

        // The main screen, with the events the intro loaded, pages through them in its banner;
        // tapping one opens its detail. (The first start's welcome screen decrypts a device id
        // read under the hidden key the lists are read under, so the screen is started as later.)
        NfcMainActivity main = Robolectric.buildActivity(NfcMainActivity.class).setup().get();
        MainStart.settle(3000);
        MainScreenBinding screen = ((NfcMainFragment) MainStart.shown(main)).getBinding();
        assertTrue(((TextView) screen.dotsIndicator).getText().toString().endsWith("/2"));
        screen.pager.setCurrentItem(0, false);
        RecyclerView pages = (RecyclerView) ((ViewGroup) screen.pager).getChildAt(0);
        // The pager's inner RecyclerView is measured and laid out by hand at 1080x400 so that a
        // view holder is bound for position 0 before it is looked up.
        pages.measure(1080, 400);
        pages.layout(0, 0, 1080, 400);
        pages.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.banner_button).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityEventDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("E100", detail.getStringExtra("prmnNo"));
    }

    /** The terms check (05-0100, IntroTask 8) names the terms to agree to alike when it is asked again. */
    @Test
    public void theTermsToAgreeToAreNamedAlikeWhenAskedAgain() throws Exception {
        ActivityIntro intro = launch();
        List<String> codes = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            // Each answer's stplCd value is cut out of the message. If the message has no stplCd,
            // replaceAll returns it whole, and the "{" check below then fails.
            intro.request.isProvision((code, state, message) -> codes.add(message.replaceAll(".*\"stplCd\":\"([^\"]*)\".*", "$1")));
        }
        assertTrue(codes.toString(), !codes.get(0).isEmpty() && !codes.get(0).contains("{"));
        // The two answers must name the same terms.
        assertEquals(codes.get(0), codes.get(1));
    }
}
