package com.torbelio.cashbeecharge.fragment.child;

import static com.torbelio.cashbeecharge.MainStart.settle;
import static com.torbelio.cashbeecharge.MainStart.shown;
import static com.torbelio.cashbeecharge.MainStart.texts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.telephony.euicc.EuiccManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.nfc.handlers.NfcMainClickListener;
import app.zalbenix.config.Utility;
import app.zalbenix.service.AbstractZalbeNixRequest;
import backend.Backend;
import card.CardTap;
import card.ShadowCardIsoDep;
import card.SimulatedCard;

import com.ebcard.zalbenix30.ZalbenixInterface;
import com.ebcard.zalbenix30.callback.ZalbeNixListener;
import com.torbelio.cashbeecharge.MainStart;
import com.torbelio.cashbeecharge.PlateApplication;
import com.torbelio.cashbeecharge.R;
import com.torbelio.cashbeecharge.activity.NfcMainActivity;
import com.torbelio.cashbeecharge.fragment.main.NfcMainFragment;
import com.torbelio.cashbeecharge.fragment.menu.NfcMainMenuFragment;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Child/teen fare discount from the menu, as the main screen reaches it: main screen, menu, the
 * fare-type item, the card tapped for the menu's card check, then the discount screens, and the
 * card tapped again for the change on the chip.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCardIsoDep.class)
public class ChildDiscountFlowTest {

    /**
     * Member key shared by the backend entries and the SDK's member check.
     */
    static final String CI = "CI-CHILD";
    /**
     * The card number used both for the backend card and for each SimulatedCard, so the two match.
     */
    static final String CARD = "1040123456789012";
    /**
     * Created fresh in setUp and stopped in tearDown, so tests do not share backend state.
     */
    Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = MainStart.backend();
    }

    @After
    public void tearDown() {
        // Stopping the backend and resetting CardTap keeps one test's server and tap hook out of
        // the next.
        backend.stop();
        CardTap.reset();
    }

    @Test
    public void cancelTurnsTheCardAdultAgain() throws Exception {
        backend.addMember(CI, PlateApplication.iccid, "Hong", "01012345678", "19900101");
        backend.addCard(CI, CARD);
        // Marks the card discounted on the backend with a birth date, so the menu opens the cancel
        // screen rather than the input screens.
        backend.setCardType(CARD, "3", "20150305");
        // The chip starts with user code "02"; the test expects it back to "01" after the cancel.
        SimulatedCard card = new SimulatedCard(CARD, 5000, "02");
        NfcMainActivity main = openFareTypeMenu(card);
        assertTrue(shown(main) instanceof ChildDiscountCancelFragment);

        ((ChildDiscountCancelFragment) shown(main)).getBinding().divider6.performClick();
        // divider6 is clicked to ask for the cancel; the confirmation dialog it opens is found by
        // its button text.
        settle(500);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "해지하기");
        settle(500);
        // The second tap writes the cancel to the chip; the long settle lets the card and network
        // work finish.
        CardTap.tap(main, card);
        settle(4000);

        assertTrue(shown(main) instanceof ChildDiscountCompleteFragment);
        // Both the backend's dscTyp and the chip's user code must change for the cancel to count.
        assertEquals("0", backend.state().card(CARD).dscTyp);
        assertEquals("01", card.getUserCode());
    }

    @Test
    public void adultBirthDateIsRefusedBeforeTheCardChanges() throws Exception {
        SimulatedCard card = new SimulatedCard(CARD, 5000, SimulatedCard.USER_ADULT);
        NfcMainActivity main = openFareTypeMenu(card);

        // An adult birth date, 19900101, goes through the input screen and its confirmation with a
        // tap.
        confirmBirthDate(main, card, "19900101");

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("카드 권종변경 실패하였습니다. 변경 가능 여부 확인 바랍니다."));
        // No recorded exchange may carry a gram starting with this prefix; String.valueOf turns a
        // missing gram into "null", which passes.
        for (Map<String, Object> x : backend.exchanges()) {
            assertFalse(String.valueOf(x.get("gram")).startsWith("inf-mb-04-02"));
        }
        assertEquals("0", backend.state().card(CARD).dscTyp);
        assertEquals("01", card.getUserCode());
    }

    @Test
    public void specialStatusGoesOnToTheConfirmStepWhoseRefusalShowsItsMessage() throws Exception {
        SimulatedCard card = new SimulatedCard(CARD, 5000, SimulatedCard.USER_ADULT);
        NfcMainActivity main = openFareTypeMenu(card);
        // The seventh item on the discount menu opens the special status screen.
        shown(main).getView().findViewById(R.id.discountInMenu_seventhLayout).performClick();
        settle(500);
        ChildDiscountSpecial special = (ChildDiscountSpecial) shown(main);
        special.getBinding().inputEdit.setText("20150305");
        settle(500);
        RecyclerView grades = special.getBinding().gradeList;
        // A RecyclerView builds its view holders only on layout, so it is measured and laid out
        // before row 0 is looked up.
        grades.measure(1080, 1920);
        grades.layout(0, 0, 1080, 1920);
        grades.findViewHolderForAdapterPosition(0).itemView.performClick();
        settle(500);

        ChildDiscountInputCompleteFragment confirm = (ChildDiscountInputCompleteFragment) shown(main);
        // The confirm screen gets the chosen type and birth date as arguments, checked before
        // confirming.
        assertEquals("special", confirm.getArguments().getString("disType"));
        assertEquals("20150305", confirm.getArguments().getString("mBirth"));
        confirmAndTap(main, card);

        // The birth date's pattern is hidden, so every date counts as age 99: refused.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView()).contains("특별할인은 만 19세~만 24세 이하만 신청이 가능합니다."));
        assertEquals("01", card.getUserCode());
    }

    /** The intro's state, the main screen, the menu's fare-type item and the card check tap. */
    NfcMainActivity openFareTypeMenu(SimulatedCard card) throws Exception {
        backend.addMember(CI, PlateApplication.iccid, "Hong", "01012345678", "19900101");
        backend.addCard(CI, CARD);
        ZalbenixInterface sdk = ((PlateApplication) RuntimeEnvironment.getApplication()).getZalbenixManager();
        // Count of 2: the same listener is set on the SDK and passed to the member check, and the
        // wait is for two callbacks.
        CountDownLatch done = new CountDownLatch(2);
        ZalbeNixListener listener = (code, state, msg) -> done.countDown();
        sdk.setOnZalbeNixListener(listener);
        MainStart.sdkAsTheIntroLeavesIt();
        ((AbstractZalbeNixRequest) sdk).getPlateMemberRegCheck(CI, listener);
        // The await result is ignored, so after 10 seconds the test goes on even if fewer
        // callbacks came.
        done.await(10, TimeUnit.SECONDS);

        // Started only after the SDK is in the state the intro leaves, so the main screen finds a
        // checked member.
        NfcMainActivity main = Robolectric.buildActivity(NfcMainActivity.class).setup().get();
        settle(1500);
        // Index 0 on the main screen's click listener opens the menu, cast below as
        // NfcMainMenuFragment.
        new NfcMainClickListener((NfcMainFragment) shown(main), 0).onClick(null);
        settle(800);
        ((NfcMainMenuFragment) shown(main)).getBinding().btnLogout.performClick();
        settle(300);
        // This first tap is the menu's card check; its result decides which discount screen opens.
        CardTap.tap(main, card);
        settle(3000);
        // Clears recorded dialogs so getLatestDialog in the tests sees only those from the
        // discount steps.
        ShadowDialog.reset();
        return main;
    }

    /** Birth date typed on the input screen, then its confirmation. */
    void confirmBirthDate(NfcMainActivity main, SimulatedCard card, String birth) throws Exception {
        // The fifth item on the discount menu opens the birth date input screen.
        shown(main).getView().findViewById(R.id.discountInMenu_fifthLayout).performClick();
        settle(500);
        ((EditText) shown(main).getView().findViewById(R.id.input)).setText(birth);
        settle(500);
        confirmAndTap(main, card);
    }

    /** The confirm sheet, its confirm button, the card tap. */
    void confirmAndTap(NfcMainActivity main, SimulatedCard card) throws Exception {
        ChildDiscountInputCompleteFragment confirm = (ChildDiscountInputCompleteFragment) shown(main);
        ((View) confirm.getBinding().b_button).performClick();
        // b_button opens the confirm step and confirmButton sends it; each needs its own settle
        // before the next click.
        settle(400);
        ((View) confirm.getBinding().confirmButton).performClick();
        settle(500);
        // The second tap writes the fare type change to the chip, or brings the refusal dialog.
        CardTap.tap(main, card);
        settle(4000);
    }

    /**
     * Depth first; clicks the first TextView whose text equals text exactly and returns what
     * performClick returns, so a match with no click listener lets the search go on through later
     * siblings.
     */
    static boolean clickText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view.performClick();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) if (clickText(((ViewGroup) view).getChildAt(i), text)) return true;
        }
        return false;
    }
}
