/*
 * Exercises the income-tax deduction screens reached from the menu in Robolectric against a local
 * backend. setUp starts the backend, saves the isForeignService preference, adds a member with one
 * card and prepares the SDK state. openTaxMenu builds the main activity, opens the menu through
 * the main screen's click listener, clicks btnCardRelease, taps the card and waits. The screen it
 * lands on depends on the card's taxStatus in the backend: the apply screen by default, the cancel
 * screen once taxStatus is "1" with a taxName. The tests check the intent for the verification web
 * page and the birth-date entry screen that follows in register or cancel mode.
 */
package com.torbelio.cashbeecharge.fragment.tax;

import static com.torbelio.cashbeecharge.MainStart.settle;
import static com.torbelio.cashbeecharge.MainStart.shown;
import static com.torbelio.cashbeecharge.MainStart.texts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.telephony.euicc.EuiccManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.nfc.handlers.NfcMainClickListener;
import app.zalbenix.config.Utility;
import backend.Backend;
import card.CardTap;
import card.ShadowCardIsoDep;
import card.SimulatedCard;

import com.ebcard.zalbenix30.implement.NFCSE;
import com.torbelio.cashbeecharge.MainStart;
import com.torbelio.cashbeecharge.PlateApplication;
import com.torbelio.cashbeecharge.R;
import com.torbelio.cashbeecharge.activity.ActivityCommonWebView;
import com.torbelio.cashbeecharge.activity.NfcMainActivity;
import com.torbelio.cashbeecharge.fragment.main.NfcMainFragment;
import com.torbelio.cashbeecharge.fragment.menu.NfcMainMenuFragment;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Tax deduction from the menu: main screen, menu, the tax item, the card tapped for the menu's
 * card check, then the tax screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCardIsoDep.class)
public class TaxMenuFlowTest {

    /**
     * Member key passed to addMember and addCard.
     */
    static final String CI = "CI-TAX";
    static final String CARD = "1040123456789013";
    Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = MainStart.backend();
        // Saved before any activity is built, so the menu reads "N" when it opens.
        Utility.savePreference(RuntimeEnvironment.getApplication(), "isForeignService", "N");
        backend.addMember(CI, PlateApplication.iccid, "Hong", "01012345678", "19900101");
        backend.addCard(CI, CARD);
        NFCSE.j.setOnZalbeNixListener((code, state, msg) -> { });
        MainStart.sdkAsTheIntroLeavesIt();
    }

    @After
    public void tearDown() {
        backend.stop();
        CardTap.reset();
    }

    @Test
    public void registrationHandsTheVerificationPageAndReachesTheBirthDateEntry() throws Exception {
        // The member's phone number the intro saves, under the (hidden) name Utility.getSavedToken reads.
        Utility.savePreference(RuntimeEnvironment.getApplication(), "", "01012345678");
        NfcMainActivity main = openTaxMenu();
        TaxApplyInMenuFragment apply = (TaxApplyInMenuFragment) shown(main);

        // The next button starts ActivityCommonWebView rather than navigating; its wvLoadUrl
        // carries the verification path with the celno parameter, and isTaxAuth is true.
        apply.getView().findViewById(R.id.taxApplyInMenu_nextButton).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(ActivityCommonWebView.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("wvLoadUrl").contains("initialComSefCtfctRqst.do?ctfctDv=2&celno="));
        assertTrue(page.getBooleanExtra("isTaxAuth", false));

        // The tax button goes straight to the birth-date entry, in "reg" mode with "inMenu" as its
        // way in.
        apply.getView().findViewById(R.id.taxApplyInMenu_taxButton).performClick();
        settle(1500);
        TaxApplyInputNumFragment input = (TaxApplyInputNumFragment) shown(main);
        assertEquals("reg", input.getRegOrDel());
        assertEquals("inMenu", input.getWayFrom());
        // The keypad's key is fetched from the backend (99-0400) for the birth-date entry.
        assertTrue(backend.exchanges().stream().anyMatch(e -> "inf-mb-99-0400".equals(e.get("gram"))));
    }

    @Test
    public void cancellationAfterTheVerificationPageAsksForTheRegisteredBirthDate() throws Exception {
        // With taxStatus "1" and a taxName, the card counts as registered, so the menu shows the
        // cancel screen instead of the apply screen.
        backend.state().card(CARD).taxStatus = "1";
        backend.state().card(CARD).taxName = "Hong";
        NfcMainActivity main = openTaxMenu();
        assertTrue(shown(main) instanceof TaxCancelInMenuFragment);

        shown(main).getView().findViewById(R.id.taxCancel_actionButton).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertTrue(page.getBooleanExtra("isTaxAuth", false));
        // Hands the verification page's intent back with RESULT_OK, as if verification had
        // succeeded, which moves the flow to the entry screen.
        shadowOf(main).receiveResult(page, Activity.RESULT_OK, null);
        settle(1500);

        TaxApplyInputNumFragment input = (TaxApplyInputNumFragment) shown(main);
        // The entry screen is reused in "del" mode for cancellation, with its own explanatory
        // text.
        assertEquals("del", input.getRegOrDel());
        assertTrue(texts(input.getView()).contains("소득공제 해지를 위해"));
        // Reaching the entry does not cancel anything yet: taxStatus in the backend is still "1".
        assertEquals("1", backend.state().card(CARD).taxStatus);
    }

    /** A member whose name the intro read as the literal "null" still goes through verification. */
    @Test
    public void aDeviceIdReadAsNullStillLeadsToTheVerificationPage() throws Exception {
        // Sets PlateApplication.deviceId to the four-letter string "null"; the rest checks that
        // both the apply and the cancel paths still work.
        PlateApplication.deviceId = "null";
        Utility.savePreference(RuntimeEnvironment.getApplication(), "", "01012345678");
        NfcMainActivity main = openTaxMenu();
        TaxApplyInMenuFragment apply = (TaxApplyInMenuFragment) shown(main);
        apply.getView().findViewById(R.id.taxApplyInMenu_taxButton).performClick();
        settle(1500);
        assertTrue(shown(main) instanceof TaxApplyInputNumFragment);

        backend.state().card(CARD).taxStatus = "1";
        backend.state().card(CARD).taxName = "Hong";
        // A new activity is built after the backend change so the menu reads the updated taxStatus
        // and shows the cancel screen.
        main = openTaxMenu();
        shown(main).getView().findViewById(R.id.taxCancel_actionButton).performClick();
        assertTrue(shadowOf(main).getNextStartedActivity().getBooleanExtra("isTaxAuth", false));
    }

    NfcMainActivity openTaxMenu() throws Exception {
        NfcMainActivity main = Robolectric.buildActivity(NfcMainActivity.class).setup().get();
        settle(1500);
        // The main screen's listener is invoked directly with index 0 and a null view to open the
        // menu.
        new NfcMainClickListener((NfcMainFragment) shown(main), 0).onClick(null);
        settle(800);
        ((NfcMainMenuFragment) shown(main)).getBinding().btnCardRelease.performClick();
        settle(300);
        // The tapped card must carry the same number as the card added to the member, so the
        // backend finds its tax status.
        CardTap.tap(main, new SimulatedCard(CARD, 5000, SimulatedCard.USER_ADULT));
        settle(3000);
        return main;
    }
}
