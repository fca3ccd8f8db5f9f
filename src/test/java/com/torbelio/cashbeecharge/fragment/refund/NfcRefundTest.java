/*
 * Runs the card refund flow end to end in Robolectric against a local backend and a simulated card
 * tapped on the main activity. setUp seeds a member whose registered card has an 8,000 balance
 * both in the backend and on the simulated card, prepares the SDK the way the intro would, and
 * builds the main activity. toFeeScreen goes from the menu's refund button through a card tap to
 * the fee screen; toBankInput checks the fee figures and submits to reach the bank input. The
 * tests cover a refund carried to completion and then listed, the keypad emptying the account
 * number, and an unregistered card being registered first. tearDown stops the backend and resets
 * the card-tap helper.
 */
package com.torbelio.cashbeecharge.fragment.refund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.dialog.CommonDialog;
import app.lostcard.NFilterInputListener;
import app.nfc.refund.ActionNfcRefundBankInputFragmentToNfcRefundReasonFragment;
import app.nfc.refund.RefundListViewHolder;
import app.zalbenix.config.Utility;
import backend.Backend;
import backend.State;
import card.CardTap;
import card.ShadowCardIsoDep;
import card.SimulatedCard;

import com.torbelio.cashbeecharge.PlateApplication;
import com.torbelio.cashbeecharge.R;
import com.torbelio.cashbeecharge.activity.NfcMainActivity;
import com.torbelio.cashbeecharge.fragment.menu.NfcMainMenuFragment;

import crypto.CryptoHelper;

import java.time.Duration;

import text.NFilterResult;

import static com.torbelio.cashbeecharge.MainStart.idle;
import static com.torbelio.cashbeecharge.MainStart.openMenu;
import static com.torbelio.cashbeecharge.MainStart.shown;

import com.torbelio.cashbeecharge.MainStart;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCardIsoDep.class)
public class NfcRefundTest {

    /**
     * Member key shared by addMember here and memberByCi in the registration test.
     */
    static final String CI = "CI-REFUND";
    /**
     * Shown in the refund list grouped in fours as "1040-9900-0000-0042".
     */
    static final String CARD = "1040990000000042";
    Backend backend;
    SimulatedCard card;
    NfcMainActivity main;

    @Before
    public void setUp() throws Exception {
        backend = MainStart.backend();
        backend.addMember(CI, PlateApplication.iccid, "홍길동", "01012345678", "19900101");
        backend.addCard(CI, CARD);
        // Backend balance and card balance are both 8,000, so the fee screen's figures and the
        // card agree.
        backend.setBalance(CARD, 8000);
        card = new SimulatedCard(CARD, 8000, SimulatedCard.USER_ADULT);
        // The activity is built directly without the intro, so the SDK is first put in the state
        // the intro would leave.
        MainStart.sdkAsTheIntroLeavesIt();
        main = Robolectric.buildActivity(NfcMainActivity.class).setup().get();
        idle(2);
    }

    @After
    public void tearDown() {
        backend.stop();
        CardTap.reset();
    }

    /** Menu → 환급 → the card tapped: its fee screen. */
    NfcRefundFeeInfoFragment toFeeScreen(SimulatedCard tapped) {
        openMenu(main).getBinding().btnRefund.performClick();
        idle(1);
        // The refund button waits for a card; the tap is what moves the flow on to the fee screen.
        CardTap.tap(main, tapped);
        idle(3);
        return (NfcRefundFeeInfoFragment) shown(main);
    }

    /** The fee screen of the member's card; its submit leads to the bank input. */
    NfcRefundBankInputFragment toBankInput() {
        NfcRefundFeeInfoFragment fee = toFeeScreen(card);
        // Worked figures: balance 8,000 minus a 500 fee gives the 7,500 refundable amount, which
        // later reappears as the refund's actual amount.
        assertEquals("8,000원", fee.getBinding().labelTwo.getText().toString());
        assertEquals("500원", fee.getBinding().captionText.getText().toString());
        assertEquals("7,500원", fee.getBinding().noteText.getText().toString());
        fee.getBinding().submitButton.performClick();
        idle(2);
        NfcRefundBankInputFragment input = (NfcRefundBankInputFragment) shown(main);
        // The bank input receives the card number from the fee screen, and its bank list has one
        // item per entry in R.array.bank_name.
        assertEquals(CARD, input.cshbCrdno);
        assertEquals(bankCount(), input.binding.rvBankList.getAdapter().getItemCount());
        return input;
    }

    int bankCount() {
        return main.getResources().getStringArray(R.array.bank_name).length;
    }

    @Test
    public void aRefundZeroesTheCardAndIsListedWithItsDetail() {
        NfcRefundBankInputFragment input = toBankInput();
        // Bank, owner and account are entered through the secure keypad, which cannot be built (its
        // colours and view names are hidden strings); the confirm step's own directions carry the
        // entries on.
        main.getNavController().navigate(new ActionNfcRefundBankInputFragmentToNfcRefundReasonFragment(
                input.cshbCrdno, input.rpmPsbAmt, input.rpmFeeAmt, "홍길동", "110123456789", "004"));
        // The navigate call above skips the keypad; this wait lets the reason screen come up.
        idle(1);
        NfcRefundReasonFragment reason = (NfcRefundReasonFragment) shown(main);
        // Picks the rb4300 reason and submits, which opens a confirmation dialog whose positive
        // button is clicked next.
        reason.getBinding().rb4300.performClick();
        reason.getBinding().btnGetRefundBtn.performClick();
        idle(1);
        ((CommonDialog) ShadowDialog.getLatestDialog()).positiveButton.performClick();
        idle(1);
        // A second tap of the same card carries out the refund on the card, after which its
        // balance is 0.
        CardTap.tap(main, card);
        idle(3);

        assertTrue(shown(main) instanceof NfcRequestRefundCompFragment);
        assertEquals(0, card.getBalance());
        // Only one refund exists, so the first value is the one just made: status "10", actual
        // 7,500 and bank "004" as passed in the directions.
        State.Refund refund = backend.state().refunds.values().iterator().next();
        assertEquals("10", refund.status);
        assertEquals(7500, refund.actual);
        assertEquals("004", refund.bank);

        main.getNavController().navigate(R.id.nfcMainFragment);
        idle(1);
        // From the menu, the btnOtherCardRegister entry opens the refund list in this flow.
        openMenu(main).getBinding().btnOtherCardRegister.performClick();
        idle(2);
        NfcRefundListFragment list = (NfcRefundListFragment) shown(main);
        RecyclerView rows = (RecyclerView) list.binding.n;
        // A RecyclerView creates view holders only after measure and layout, so without these
        // findViewHolderForAdapterPosition(0) would return null.
        rows.measure(1080, 1920);
        rows.layout(0, 0, 1080, 1920);
        assertEquals(1, rows.getAdapter().getItemCount());
        RefundListViewHolder row = (RefundListViewHolder) rows.findViewHolderForAdapterPosition(0);
        assertEquals("1040-9900-0000-0042", ((TextView) row.binding.cardNumberText).getText().toString());
        // Clicking the row opens the detail screen for the same card number.
        row.binding.itemRoot.performClick();
        idle(1);
        NfcRefundDetailFragment detail = (NfcRefundDetailFragment) shown(main);
        assertEquals(CARD, detail.cshbCrdno);
    }

    @Test
    public void anEmptiedAccountNumberKeepsTheNextStepLocked() {
        NfcRefundBankInputFragment input = toBankInput();
        // What the keypad hands the listener that startNfilterInput registers: first the entered
        // digits, then the field emptied (length 0).
        NFilterInputListener keypadListener = new NFilterInputListener(1, input);
        // Twelve digits fill etBankNum and set bankNumFilled.
        keypadListener.onNFilterClick(keypadResult("110123456789"));
        assertEquals("110123456789", input.binding.etBankNum.getText().toString());
        assertTrue(input.bankNumFilled);

        // A result of length 0 clears the field and bankNumFilled, and btnIncomplete stays
        // visible, so the next step remains locked.
        keypadListener.onNFilterClick(keypadResult(""));
        idle(1);
        assertFalse(input.bankNumFilled);
        assertEquals("", input.binding.etBankNum.getText().toString());
        assertEquals(View.VISIBLE, input.binding.btnIncomplete.getVisibility());
    }

    /** A card not in my cards: the fee screen's submit offers to register it first; registered, it goes on to the bank input. */
    @Test
    public void anUnregisteredCardIsRegisteredThenRefunded() {
        // This card number was never added to the member in the backend, so the fee screen's
        // submit asks to register it.
        SimulatedCard other = new SimulatedCard("1040990000000043", 8000, SimulatedCard.USER_ADULT);
        toFeeScreen(other).getBinding().submitButton.performClick();
        idle(1);
        ((CommonDialog) ShadowDialog.getLatestDialog()).positiveButton.performClick();
        // Confirming registers the card and then moves on; the longer wait covers both backend
        // round trips.
        idle(4);
        assertTrue(backend.state().memberByCi(CI).cards.contains("1040990000000043"));
        assertTrue(shown(main) instanceof NfcRefundBankInputFragment);
    }

    /**
     * Builds the result the keypad would hand over: the field name as bytes, event code 1, the
     * digit count as length, "enc" plus that count as encData, and the digits through
     * CryptoHelper.encode as cipherData. For "" this gives length 0 and encData "enc0".
     */
    static NFilterResult keypadResult(String digits) {
        NFilterResult result = new NFilterResult();
        result.fieldName = "etBankNum".getBytes();
        result.eventCode = 1L;
        result.length = digits.length();
        result.encData = "enc" + digits.length();
        result.cipherData = CryptoHelper.encode(digits);
        return result;
    }
}
