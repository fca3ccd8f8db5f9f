package com.torbelio.cashbeecharge.fragment.charge;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import backend.Backend;
import card.CardTap;
import card.SimulatedCard;

import com.torbelio.cashbeecharge.MainStart;
import com.torbelio.cashbeecharge.PlateApplication;
import com.torbelio.cashbeecharge.R;
import com.torbelio.cashbeecharge.activity.NfcMainActivity;
import com.torbelio.cashbeecharge.fragment.main.NfcMainFragment;

import java.time.Duration;

import org.robolectric.shadows.ShadowDialog;

/**
 * Test helper: the state the intro leaves (member on the backend stand-in, SDK initialised as
 * ActivityIntro does it, NFC on), NfcMainActivity started, and the card tapped on the main screen.
 */
final class ChargeScreens {
    final Backend backend;
    final SimulatedCard card;
    NfcMainActivity activity;

    ChargeScreens(int balance) throws Exception {
        backend = MainStart.backend();
        card = new SimulatedCard("1040120290762093", balance, SimulatedCard.USER_ADULT);
        backend.addMember("CI1", PlateApplication.iccid, "홍길동", "01012345678", "19900101");
        MainStart.issue(backend, "CI1", card.getCardNumber());
        backend.setBalance(card.getCardNumber(), balance);
    }

    /** Starts the main screen as the intro leaves it and taps the card on its card-tag button: the card's info screen opens. */
    NfcMainActivity startAndReadCard() throws Exception {
        activity = MainStart.mainAfterMemberCheck("CI1");
        ((NfcMainFragment) top()).getBinding().iconThree.performClick();
        idle();
        tap();
        return activity;
    }

    void tap() throws Exception {
        CardTap.tap(NfcAdapter.getDefaultAdapter(activity), card);
        idle();
    }

    Fragment top() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.mainNavHost)
                .getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The text of the dialog on top, "" when none is showing. */
    static String dialogText() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? texts(d.getWindow().getDecorView()) : "";
    }

    static String texts(View view) {
        StringBuilder sb = new StringBuilder();
        if (view.getVisibility() == View.VISIBLE) {
            if (view instanceof TextView) {
                sb.append(((TextView) view).getText()).append('\n');
            }
            if (view instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                    sb.append(texts(((ViewGroup) view).getChildAt(i)));
                }
            }
        }
        return sb.toString();
    }

    boolean posted(String gram) {
        return backend.exchanges().stream().anyMatch(e -> gram.equals(e.get("gram")));
    }

    /** Runs the main looper while the app's network and card work finishes on its executors. */
    static void idle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Thread.sleep(50);
        }
    }

    void stop() {
        CardTap.reset();
        backend.stop();
    }
}
