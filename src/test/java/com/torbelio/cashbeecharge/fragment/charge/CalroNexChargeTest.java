package com.torbelio.cashbeecharge.fragment.charge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.inputmethod.EditorInfo;

import app.cardinfo.CalroNexInputCashNumDirections;
import app.zalbenix.config.Utility;
import card.ShadowCardIsoDep;

import com.torbelio.cashbeecharge.activity.NfcMainActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCardIsoDep.class)
public class CalroNexChargeTest {

    private ChargeScreens screens;
    private String feeShown;
    private String totalShown;

    @After
    public void tearDown() {
        if (screens != null) screens.stop();
    }

    /** Reads the card, opens the amount screen for a credit-card charge and asks to charge the amount. */
    private CalroNexInputCashNum enterAmount(int balance, String amount) throws Exception {
        screens = new ChargeScreens(balance);
        NfcMainActivity a = screens.startAndReadCard();
        // No screen in the tree opens the amount screen for "creditcard" (the credit-charge home
        // is missing), so the test navigates with the program's own Directions.
        a.navController.navigate(new CalroNexInputCashNumDirections("creditcard", a.cardList.get(0)));
        ChargeScreens.idle();
        CalroNexInputCashNum input = (CalroNexInputCashNum) screens.top();
        input.binding.inputField.setText(amount);
        input.binding.inputField.onEditorAction(EditorInfo.IME_ACTION_DONE);
        feeShown = input.binding.captionText.getText().toString();
        totalShown = input.binding.labelTwo.getText().toString();
        input.binding.hintTwo.performClick();
        ChargeScreens.idle();
        return input;
    }

    /** What the payment page's return URL hands the app (nothing in the tree does it yet). */
    private void paymentPageReturns(NfcMainActivity a) {
        // the page leaves for its return URL, as the payment gateway sends it back
        android.webkit.WebView page = ((CommonWebviewFragment) screens.top()).requireView().findViewById(com.torbelio.cashbeecharge.R.id.commonWebview_webView);
        org.robolectric.Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
                "settlebankpgsttrst://{\"rspCd\":\"0000000000\",\"chargMobTrNo\":\"" + a.chargMobTrNo + "\"}");
    }

    @Test
    public void creditCardChargeLoadsTheCardAndShowsTheCompleteScreen() throws Exception {
        enterAmount(5000, "10000");
        NfcMainActivity a = screens.activity;
        assertEquals("250원", feeShown);
        assertEquals("10,250원", totalShown);

        CommonWebviewFragment web = (CommonWebviewFragment) screens.top();
        assertEquals(Utility.serverUrl + ":60009/charg/settleBankPgPayReq.do", web.getArguments().getString("url"));
        assertTrue(web.getArguments().getString("params").contains("chargMobTrNo=" + a.chargMobTrNo));

        paymentPageReturns(a);
        screens.tap();

        assertTrue(screens.top() instanceof CalroNexComplete);
        assertTrue(ChargeScreens.texts(screens.top().requireView()).contains("10,000원이 충전되었습니다"));
        assertEquals(15000, screens.card.getBalance());
        assertEquals("02", screens.backend.state().charges.get(a.chargMobTrNo).status);
        assertEquals("15000", a.getCardViewModel().balance.getValue());
    }

    @Test
    public void anAmountBeyondTheBalanceLimitIsRefusedBeforeAnyCharge() throws Exception {
        CalroNexInputCashNum input = enterAmount(450000, "60000");
        assertTrue(ChargeScreens.dialogText().contains("50,000"));
        assertEquals("", input.binding.inputField.getText().toString());
        assertEquals(0, input.cashAmount);
        assertFalse(screens.posted("inf-mb-01-0229"));
    }

    @Test
    public void aFailedLoadAfterApprovalCancelsTheCharge() throws Exception {
        enterAmount(5000, "10000");
        NfcMainActivity a = screens.activity;
        paymentPageReturns(a);
        screens.card.answerNext(0x42, "6985");
        screens.tap();

        assertTrue(ChargeScreens.dialogText().contains("다시 시도해 주세요"));
        assertEquals(5000, screens.card.getBalance());
        assertTrue(screens.posted("inf-mb-01-0401"));
        assertTrue(screens.posted("inf-mb-01-0403"));
        assertEquals("09", screens.backend.state().charges.get(a.chargMobTrNo).status);
        assertTrue(screens.top() instanceof CommonWebviewFragment);
    }
}
