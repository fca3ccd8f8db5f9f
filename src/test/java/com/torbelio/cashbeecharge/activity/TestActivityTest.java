/*
 * Runs the chip command menu activity under Robolectric with a shadowed IsoDep, picks its first
 * menu entry, taps a simulated card and checks that the latest dialog shows that card's number.
 * setUp enables NFC, starts a backend and finishes the intro before each test; tearDown undoes
 * both so tests share no state.
 */
package com.torbelio.cashbeecharge.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import backend.Backend;
import card.CardTap;
import card.ShadowCardIsoDep;
import card.SimulatedCard;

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

/** The chip command menu, started by intent (nothing in the app starts it). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCardIsoDep.class)
public class TestActivityTest {
    private Backend backend;

    @Before
    public void setUp() throws Exception {
        // Enabled before the backend and activity exist, so the activity built later finds NFC on.
        CardTap.enableNfc(RuntimeEnvironment.getApplication());
        backend = MainStart.backend();
        MainStart.introDone(backend);
    }

    @After
    public void tearDown() {
        // Stopping the backend and resetting taps keeps one test's card and server state out of
        // the next.
        backend.stop();
        CardTap.reset();
    }

    @Test
    public void getCardInfoShowsTheTappedCard() throws Exception {
        TestActivity activity = Robolectric.buildActivity(TestActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), TestActivity.class)).setup().get();
        // The content frame's first child is the activity's layout root, and that root's first
        // child is taken as the menu list.
        ViewGroup root = (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        ListView menu = (ListView) root.getChildAt(0);
        menu.performItemClick(menu.getChildAt(0), 0, 0);
        // Lets the click's work finish before the card arrives.
        MainStart.settle(1000);

        // Card number, balance 12300 and adult type; only the number is asserted.
        SimulatedCard card = new SimulatedCard("1040555566667777", 12300, SimulatedCard.USER_ADULT);
        CardTap.tap(activity, card);
        MainStart.settle(2000);

        Dialog shown = ShadowDialog.getLatestDialog();
        assertNotNull(shown);
        String text = text(shown.getWindow().getDecorView());
        // The dialog's whole text is the failure message, so a miss shows what was displayed.
        assertTrue(text, text.contains("1040555566667777"));
    }

    /**
     * Walks the tree depth-first, adding each TextView's text (buttons included) and a newline;
     * visibility is not checked, so hidden views count too.
     */
    static String text(View v) {
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(text(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }
}
