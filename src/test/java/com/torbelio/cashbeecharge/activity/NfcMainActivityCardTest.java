/*
 * Starts NfcMainActivity in the state the intro leaves and taps simulated cards on it through
 * CardTap and ShadowCardIsoDep. Each test first runs launch, which opens the tag panel so that
 * reader mode is armed. It then checks the balance shown, the notices for a refused query and for
 * a card error, menu navigation and the back-press sequence. settle interleaves looper idling and
 * real sleeps so the app's background card reads and backend replies can land. CardTap's card
 * registry is static, so tearDown clears it along with stopping the backend.
 */
package com.torbelio.cashbeecharge.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.telephony.euicc.EuiccManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.zalbenix.config.Utility;
import backend.Backend;
import card.CardTap;
import card.ShadowCardIsoDep;
import card.SimulatedCard;

import com.ebcard.zalbenix30.implement.NFCSE;
import com.torbelio.cashbeecharge.PlateApplication;
import com.torbelio.cashbeecharge.MainStart;
import com.torbelio.cashbeecharge.R;
import com.torbelio.cashbeecharge.fragment.main.NfcMainFragment;
import com.torbelio.cashbeecharge.fragment.menu.NfcMainMenuFragment;
import app.binding.FragmentMenuBinding;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The main screen started with the state the intro leaves (domestic service, the SDK initialised
 * as ActivityIntro does it), a card tapped on it, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCardIsoDep.class)
public class NfcMainActivityCardTest {

    private Backend backend;
    private Application app;

    @Before
    public void setUp() throws Exception {
        backend = MainStart.backend();
        app = RuntimeEnvironment.getApplication();
        // Domestic service is chosen before the SDK step below reads it.
        Utility.savePreference(app, "isForeignService", "N");
        // The member's card the intro saves (ChargeService's member check), under the (hidden) name
        // Utility.getSavedCardNumber reads.
        Utility.savePreference(app, "", "1010010000000001");
        // The intro's SDK step (ActivityIntro.advanceSetupStep, domestic case).
        NFCSE.j.setOnZalbeNixListener((code, state, msg) -> { });
        MainStart.sdkAsTheIntroLeavesIt();
    }

    @After
    public void tearDown() {
        backend.stop();
        // CardTap keeps cards in a static map keyed by UID, so without reset a tag from one test
        // could still find a card from an earlier test.
        CardTap.reset();
    }

    private static void settle() throws InterruptedException {
        // Twelve rounds of 300 ms looper time and a 100 ms sleep give 3.6 s of posted delays and
        // about 1.2 s of real time.
        for (int i = 0; i < 12; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            Thread.sleep(100);
        }
    }

    private static void collect(View view, List<String> texts) {
        // Only views that are VISIBLE, with their subtrees, are collected, so text on hidden
        // panels does not count.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    private static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        collect(root, texts);
        return texts;
    }

    private NfcMainActivity launch() throws InterruptedException {
        NfcMainActivity main = Robolectric.buildActivity(NfcMainActivity.class).setup().get();
        settle();
        // The card-tag button opens the tag panel and arms reader mode (nfcOn(0)).
        mainFragment(main).getBinding().iconThree.performClick();
        settle();
        return main;
    }

    private static NfcMainFragment mainFragment(NfcMainActivity main) {
        return (NfcMainFragment) main.getSupportFragmentManager().findFragmentById(R.id.mainNavHost)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    @Test
    public void tappedCardsShowTheirOwnBalance() throws Exception {
        NfcMainActivity main = launch();

        // The card number matches the one saved in setUp; a balance of 12300 is expected on screen
        // as "12,300".
        SimulatedCard c1 = new SimulatedCard("1010010000000001", 12300, SimulatedCard.USER_ADULT);
        CardTap.tap(main, c1);
        settle();
        // The card's details went to the backend under the number read from the card.
        assertTrue(backend.exchanges().stream().anyMatch(e -> "inf-mb-05-0507".equals(e.get("gram"))
                && String.valueOf(e.get("params")).contains("cshbCrdno=1010010000000001")));
        List<String> shown = texts(main.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.contains("12,300")));
        Dialog notice = ShadowDialog.getLatestDialog();
        // Passes when no dialog was ever shown, when it is hidden, or when it does not show the
        // unknown-status text.
        assertTrue(notice == null || !notice.isShowing() || !texts(notice.getWindow().getDecorView())
                .contains(main.getString(R.string.card_info_status_unknown)));

        // Back to the main screen, which arms reader mode again, and a second card.
        main.getOnBackPressedDispatcher().onBackPressed();
        settle();
        // A second UID is registered next to the first in CardTap's map, so both tags still
        // resolve to their own card.
        CardTap.tap(main, new SimulatedCard("1010010000000002", 4500, SimulatedCard.USER_ADULT));
        settle();
        shown = texts(main.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.stream().anyMatch(t -> t.contains("4,500")));
    }

    @Test
    public void refusedGiftBoxShowsItsNoticeAndTheScreenGoesOn() throws Exception {
        // Without the member's saved card number the gift box query (02-0306) is refused.
        Utility.savePreference(app, "", "");
        NfcMainActivity main = launch();

        CardTap.tap(main, new SimulatedCard("1010010000000001", 12300, SimulatedCard.USER_ADULT));
        settle();

        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(notice.isShowing());
        // The notice text is the backend's refusal message for the missing card number.
        assertTrue(texts(notice.getWindow().getDecorView()).toString().contains("필수 입력값이 누락되었습니다."));
        // Still on the main screen, with the reader on again for the next tap.
        assertEquals(R.id.nfcMainFragment, main.navController.getCurrentDestination().getId());
        // The reader must be armed again after the refusal, or the next tap would throw
        // IllegalStateException.
        assertTrue(shadowOf(NfcAdapter.getDefaultAdapter(main)).isInReaderMode());
    }

    @Test
    public void cardAnsweringAnErrorShowsTheRetryDialog() throws Exception {
        NfcMainActivity main = launch();
        SimulatedCard card = new SimulatedCard("1010010000000001", 12300, SimulatedCard.USER_ADULT);
        // The card's next reply is the SW_FILE_NOT_FOUND status word, which the app is expected to
        // answer with the retry dialog.
        card.answerNext(SimulatedCard.SW_FILE_NOT_FOUND);

        CardTap.tap(main, card);
        settle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        List<String> shown = texts(dialog.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains(main.getString(R.string.common_not_support_sim_msg)));
        assertEquals(R.id.nfcMainFragment, main.navController.getCurrentDestination().getId());
    }

    @Test
    public void menuEntriesNavigateToTheirScreens() throws Exception {
        NfcMainActivity main = launch();
        mainFragment(main).getBinding().bottomBar.performClick();
        settle();
        assertEquals(R.id.nfcMainMenuFragment, main.navController.getCurrentDestination().getId());

        // Each pair is an index into the menu entries below and the destination that entry must
        // open.
        int[][] routes = {
                {0, R.id.mainCardFragment2},
                {1, R.id.settingFragment},
                {2, R.id.emlSetFragment},
                {3, R.id.nfcRefundListFragment}};
        for (int[] route : routes) {
            // The menu fragment is looked up again on each round, because popBackStack recreates
            // it and an old binding would point at detached views.
            FragmentMenuBinding menu = ((NfcMainMenuFragment) main.getSupportFragmentManager()
                    .findFragmentById(R.id.mainNavHost).getChildFragmentManager().getPrimaryNavigationFragment()).getBinding();
            View[] entries = {menu.btnCardNameEdit, menu.btnPrintIssue, menu.btnZalbenixIssue, menu.btnOtherCardRegister};
            entries[route[0]].performClick();
            settle();
            // The message is the expected destination's resource name, so a failure names the
            // screen that was expected.
            assertEquals(main.getResources().getResourceName(route[1]), route[1], main.navController.getCurrentDestination().getId());
            // Going back one step returns to the menu before the next entry is tried.
            main.navController.popBackStack();
            settle();
        }
    }

    @Test
    public void backPressClosesThePanelThenWarnsThenExits() throws Exception {
        NfcMainActivity main = launch();

        // First back press: the tag panel closes (its separator is GONE) and the activity stays.
        main.getOnBackPressedDispatcher().onBackPressed();
        settle();
        assertEquals(View.GONE, mainFragment(main).getBinding().separator.getVisibility());
        assertFalse(main.isFinishing());

        main.getOnBackPressedDispatcher().onBackPressed();
        // Second press: the close toast is shown and the activity still stays.
        assertEquals(main.getString(R.string.close), ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        main.getOnBackPressedDispatcher().onBackPressed();
        // Third press finishes the activity.
        assertTrue(main.isFinishing());
    }
}
