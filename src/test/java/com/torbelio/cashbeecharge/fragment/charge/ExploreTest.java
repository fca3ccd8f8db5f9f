package com.torbelio.cashbeecharge.fragment.charge;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.cardinfo.CalroNexInputCashNumDirections;
import app.zalbenix.config.Utility;
import backend.Backend;
import card.CardTap;
import card.ShadowCardIsoDep;
import card.SimulatedCard;

import com.ebcard.zalbenix30.implement.NFCSE;
import com.torbelio.cashbeecharge.PlateApplication;
import com.torbelio.cashbeecharge.R;
import com.torbelio.cashbeecharge.activity.NfcMainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCardIsoDep.class)
public class ExploreTest {
    @Test
    public void explore() throws Exception {
        Backend backend = Backend.start(0);
        Backend.trustLocalCertificate();
        Utility.serverUrl = backend.serverUrl();
        Utility.defaultPort = backend.port();
        try {
            android.content.Context ctx = RuntimeEnvironment.getApplication();
            backend.addMember("CI1", PlateApplication.iccid, "홍길동", "01012345678", "19900101");
            SimulatedCard card = new SimulatedCard("1040120290762093", 5000, SimulatedCard.USER_ADULT);
            backend.addCard("CI1", card.getCardNumber());
            backend.setBalance(card.getCardNumber(), 5000);
            android.nfc.NfcAdapter nfc = CardTap.enableNfc(ctx);
            PlateApplication.simState = "N";
            NFCSE.j.initialize(ctx, PlateApplication.iccid, "YOUR_ZALBENIX_CLIENT_ID", "a", "b", "c", "d", "e", "63", "99", 0, 0, Utility.initOption);
            NfcMainActivity a = Robolectric.buildActivity(NfcMainActivity.class).setup().get();
            idle();
            NFCSE.j.setOnZalbeNixListener(a);
            a.nfcOn(0);
            CardTap.tap(android.nfc.NfcAdapter.getDefaultAdapter(a), card);
            idle();
            System.out.println("vm card=" + a.getCardViewModel().cardNumber.getValue() + " bal=" + a.getCardViewModel().balance.getValue() + " enc=" + a.getCardViewModel().chargeCardInfo.getValue());
            a.navController.navigate(new CalroNexInputCashNumDirections("creditcard", a.cardList.get(0)));
            idle();
            step(a, "input");
            CalroNexInputCashNum in = (CalroNexInputCashNum) top(a);
            in.binding.inputField.setText("10000");
            in.binding.hintTwo.performClick();
            idle();
            step(a, "after submit");
            Fragment f = top(a);
            if (f instanceof CommonWebviewFragment) {
                System.out.println("url=" + shadowOf(((CommonWebviewFragment) f).getBinding().webView).getLastLoadedUrl());
            }
            System.out.println("args=" + f.getArguments() + " trNo=" + a.chargMobTrNo);
            a.setResUrl("settlebankpgsttrst://{\"rspCd\":\"0000000000\",\"chargMobTrNo\":\"" + a.chargMobTrNo + "\"}");
            ((CommonWebviewFragment) f).startTimer();
            a.nfcOn(a.getACTION_CARD_CHARGE());
            idle();
            step(a, "sheet");
            CardTap.tap(android.nfc.NfcAdapter.getDefaultAdapter(a), card);
            idle();
            step(a, "after tap");
            System.out.println("card balance=" + card.getBalance() + " backend=" + backend.state().card(card.getCardNumber()).balance);
            for (Object e : backend.exchanges()) System.out.println(e);
        } finally {
            backend.stop();
        }
    }

    static Fragment top(NfcMainActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.mainNavHost).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    static void step(NfcMainActivity a, String name) {
        System.out.println("== " + name + " dest=" + a.navController.getCurrentDestination());
        print(a.getWindow().getDecorView());
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        if (d != null && d.isShowing()) { System.out.println("dialog:"); print(d.getWindow().getDecorView()); }
    }

    static void idle() throws Exception {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
    }

    static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) System.out.println("  | " + ((TextView) view).getText());
        if (view instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
    }
}
