/*
 * Drives the charge flow end to end under Robolectric, through the ChargeScreens helper that owns
 * the simulated card, the backend and the activity. Each test reads the card, opens the amount
 * screen by mobile bill or by card charge, types an amount and asks to charge it. The payment
 * page's return is then fed to the web view's client, and the card is tapped again to load it.
 * Assertions cover the fee and total shown, the web view's URL and params, the card and backend
 * balances, backend charge status and which requests were posted.
 */
package com.torbelio.cashbeecharge.fragment.charge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.recyclerview.widget.RecyclerView;

import app.zalbenix.config.Utility;
import card.ShadowCardIsoDep;

import com.torbelio.cashbeecharge.R;
import com.torbelio.cashbeecharge.activity.NfcMainActivity;
import com.torbelio.cashbeecharge.fragment.cardinfo.CardInfoFragment;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCardIsoDep.class)
public class CalroNexChargeTest {

    /**
     * The credit button on the charge home screen, passed as cardButton; any nonzero value takes
     * the card charge path.
     */
    private static final int CREDIT = R.id.creditChargeHome_credit;
    /**
     * Set by openAmountScreen or by a test directly; tearDown stops it, so it must hold the helper
     * of the running test.
     */
    private ChargeScreens screens;
    /**
     * Read by enterAmount before the charge click, since that click replaces the amount screen
     * with the payment page.
     */
    private String feeShown;
    private String totalShown;

    @After
    public void tearDown() {
        // Null when a test failed before creating the helper; stop resets the card tap hook and
        // the backend.
        if (screens != null) screens.stop();
    }

    /**
     * Reads the card (its info screen opens) and opens the amount screen with the card info screen's
     * mobile bill button (cardButton 0) or its card charge button, the first merchant and cardButton.
     */
    private CalroNexInputCashNum openAmountScreen(int balance, int cardButton) throws Exception {
        // Each call builds a new card with the given balance and a backend member holding it.
        screens = new ChargeScreens(balance);
        screens.startAndReadCard();
        // After the read the top screen is the card's info screen; a ClassCastException here means
        // the read did not open it.
        CardInfoFragment info = (CardInfoFragment) screens.top();
        (cardButton == 0 ? info.binding.rowLayout3 : info.binding.rowLayout2).performClick();
        // Lets the navigation and any network work run before the next screen is looked up.
        ChargeScreens.idle();
        // Card charge path: the charge home screen lists merchants, and the first row's btn_heart
        // is clicked before the card button.
        if (cardButton != 0) {
            View home = screens.top().requireView();
            ((RecyclerView) home.findViewById(R.id.creditChargeHome_list)).findViewHolderForAdapterPosition(0)
                    .itemView.findViewById(R.id.btn_heart).performClick();
            home.findViewById(cardButton).performClick();
            ChargeScreens.idle();
        }
        // Fails with ClassCastException if the chosen path did not reach the amount screen.
        return (CalroNexInputCashNum) screens.top();
    }

    /** Types the amount and leaves the field (keyboard done), as the user does. */
    private static void type(CalroNexInputCashNum input, String amount) {
        input.binding.inputField.setText(amount);
        // The done action is what makes the screen check the amount; the bounds test sees the
        // field rewritten only after it.
        input.binding.inputField.onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    /** Opens the amount screen, types the amount and asks to charge it. */
    private CalroNexInputCashNum enterAmount(int balance, int cardButton, String amount) throws Exception {
        CalroNexInputCashNum input = openAmountScreen(balance, cardButton);
        type(input, amount);
        // Read after type so they hold the fee and total computed for this amount.
        feeShown = input.binding.captionText.getText().toString();
        totalShown = input.binding.labelTwo.getText().toString();
        // hintTwo is the charge button here; the idle after it lets the payment page open.
        input.binding.hintTwo.performClick();
        ChargeScreens.idle();
        return input;
    }

    /** What the payment page's return URL (scheme: settle or mobile bill) hands the app (nothing in the tree does it yet). */
    private void paymentPageReturns(NfcMainActivity a, String scheme) {
        // the page leaves for its return URL, as the payment gateway sends it back
        android.webkit.WebView page = ((CommonWebviewFragment) screens.top()).requireView().findViewById(R.id.commonWebview_webView);
        // Builds the return URL as the scheme followed by a JSON body carrying the activity's own
        // chargMobTrNo, so the app matches it to the pending charge.
        org.robolectric.Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, scheme
                + "{\"rspCd\":\"0000000000\",\"chargMobTrNo\":\"" + a.chargMobTrNo + "\",\"cmprgTrAprno\":\"A1\","
                + "\"cmprgRspCd\":\"0000\",\"cmprgRspMsg\":\"\",\"cmprgOrdrNo\":\"O1\",\"autoSttCtfctKeyVl\":\"\"}");
    }

    @Test
    public void creditCardChargeLoadsTheCardAndShowsTheCompleteScreen() throws Exception {
        // Balance 5,000, credit card, 10,000 typed.
        enterAmount(5000, CREDIT, "10000");
        NfcMainActivity a = screens.activity;
        assertEquals("250원", feeShown);
        // Total is amount plus fee: 10,000 + 250 = 10,250.
        assertEquals("10,250원", totalShown);

        CommonWebviewFragment web = (CommonWebviewFragment) screens.top();
        // The credit path opens the settle bank page on port 60009 of the configured server.
        assertEquals(Utility.serverUrl + ":60009/charg/settleBankPgPayReq.do", web.getArguments().getString("url"));
        assertTrue(web.getArguments().getString("params").contains("chargMobTrNo=" + a.chargMobTrNo));

        paymentPageReturns(a, "settlebankpgsttrst://");
        // The second tap is the load onto the chip that follows the approval.
        screens.tap();

        assertTrue(screens.top() instanceof CalroNexComplete);
        assertTrue(ChargeScreens.texts(screens.top().requireView()).contains("10,000원이 충전되었습니다"));
        // 5,000 on the card plus the 10,000 charged gives 15,000.
        assertEquals(15000, screens.card.getBalance());
        assertEquals("02", screens.backend.state().charges.get(a.chargMobTrNo).status);
        // The view model holds the balance as a string, so it is compared as "15000".
        assertEquals("15000", a.getCardViewModel().balance.getValue());
    }

    @Test
    public void mobileBillChargeLoadsTheCardAndShowsTheCompleteScreen() throws Exception {
        // cardButton 0 takes the info screen's mobile bill button and skips the merchant list.
        enterAmount(5000, 0, "10000");
        NfcMainActivity a = screens.activity;
        assertEquals("300원", feeShown);
        assertEquals(Utility.serverUrl + ":60009/charg/payLetter.do", screens.top().getArguments().getString("url"));

        paymentPageReturns(a, "payletterresult://");
        screens.tap();

        assertTrue(screens.top() instanceof CalroNexComplete);
        assertEquals(15000, screens.card.getBalance());
        assertEquals("02", screens.backend.state().charges.get(a.chargMobTrNo).status);
    }

    @Test
    public void aCheckCardChargeTakesTheCheckCardFee() throws Exception {
        enterAmount(5000, R.id.creditChargeHome_check, "10000");
        // Same 10,000 amount; the check card fee shown is 150 against 250 for credit.
        assertEquals("150원", feeShown);
        assertTrue(screens.top() instanceof CommonWebviewFragment);
    }

    /** Amounts under the minimum are raised to 10,000 and amounts over the per-charge limit lowered to it, each with its alert. */
    @Test
    public void anAmountOutsideTheChargeBoundsIsAdjustedWithItsAlert() throws Exception {
        CalroNexInputCashNum input = openAmountScreen(5000, 0);
        type(input, "500");
        assertTrue(ChargeScreens.dialogText().contains("조정되었습니다"));
        // 500 is below the minimum and the field is rewritten, formatted, as 10,000.
        assertEquals("10,000", input.binding.inputField.getText().toString());
        type(input, "95000");
        assertTrue(ChargeScreens.dialogText().contains("최대 90,000원"));
        // 95,000 is over the per-charge limit and is lowered to 90,000.
        assertEquals("90,000", input.binding.inputField.getText().toString());
    }

    /** The fee table the SDK hands on (1400): a fixed fee (type B, bank transfer, "0") is added to the amount. */
    @Test
    public void aFixedFeeIsAddedToTheAmountInTheFeeTable() throws Exception {
        screens = new ChargeScreens(5000);
        screens.startAndReadCard();
        String[] table = new String[1];
        // The one-element array lets the lambda store the reply; the test relies on the callback
        // having run by the time getFeeInfo returns.
        screens.activity.zalbenixManager.getFeeInfo(10000, (code, status, data) -> table[0] = data);
        JSONArray rows = new JSONArray(table[0]);
        for (int i = 0; i < rows.length(); i++) {
            // Returns at the first row with this merchant code; the throw below runs only when no
            // row matches.
            if ("1022236081".equals(rows.getJSONObject(i).getString("가맹점코드"))) {
                assertEquals("10000", rows.getJSONObject(i).getString("선불형결제금액"));
                return;
            }
        }
        throw new AssertionError("no bank transfer row in " + table[0]);
    }

    @Test
    public void anAmountBeyondTheBalanceLimitIsRefusedBeforeAnyCharge() throws Exception {
        // Card balance 450,000 and 60,000 typed on the credit path.
        CalroNexInputCashNum input = enterAmount(450000, CREDIT, "60000");
        assertTrue(ChargeScreens.dialogText().contains("50,000"));
        assertEquals("", input.binding.inputField.getText().toString());
        assertEquals(0, input.cashAmount);
        // No request with this gram went out, so the refusal came before any charge exchange.
        assertFalse(screens.posted("inf-mb-01-0229"));
    }

    @Test
    public void aFailedLoadAfterApprovalCancelsTheCharge() throws Exception {
        enterAmount(5000, CREDIT, "10000");
        NfcMainActivity a = screens.activity;
        paymentPageReturns(a, "settlebankpgsttrst://");
        // The next 0x42 command to the simulated card gets this reply instead of success, so the
        // load fails after approval.
        screens.card.answerNext(0x42, "6985");
        screens.tap();

        assertTrue(ChargeScreens.dialogText().contains("다시 시도해 주세요"));
        // The balance stays at 5,000 because the load did not happen.
        assertEquals(5000, screens.card.getBalance());
        assertTrue(screens.posted("inf-mb-01-0401"));
        assertTrue(screens.posted("inf-mb-01-0403"));
        assertEquals("09", screens.backend.state().charges.get(a.chargMobTrNo).status);
        // After the failure the app stays on the payment web view, not the complete screen.
        assertTrue(screens.top() instanceof CommonWebviewFragment);
    }
}
