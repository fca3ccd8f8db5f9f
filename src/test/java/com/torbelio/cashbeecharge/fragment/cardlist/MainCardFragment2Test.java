package com.torbelio.cashbeecharge.fragment.cardlist;

import static com.torbelio.cashbeecharge.MainStart.idle;
import static com.torbelio.cashbeecharge.MainStart.shown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import app.zalbenix.config.Utility;
import backend.Backend;
import card.CardTap;
import card.ShadowCardIsoDep;

import com.torbelio.cashbeecharge.MainStart;
import com.torbelio.cashbeecharge.PlateApplication;
import com.torbelio.cashbeecharge.R;
import com.torbelio.cashbeecharge.activity.NfcMainActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowCardIsoDep.class)
public class MainCardFragment2Test {

    static final String CI = "CI-CARDLIST";
    Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = MainStart.backend();
        backend.addMember(CI, PlateApplication.iccid, "홍길동", "01012345678", "19900101");
    }

    /** The member's own mobile card, issued before the intro's member check saves its number. */
    void issue(String cardNo) {
        backend.addCard(CI, cardNo);
        backend.state().memberByCi(CI).issuedYn = "Y";
        backend.state().memberByCi(CI).issuedCardNo = cardNo;
    }

    @After
    public void tearDown() {
        backend.stop();
        CardTap.reset();
    }

    /** The main screen's card icon (NfcMainClickListener 2, action fromIntroIcon) opens the card list. */
    @Test
    public void opensTheCardListFromTheMainScreen() {
        issue("1040000000000001");
        NfcMainActivity main = MainStart.mainAfterMemberCheck(CI);
        ((com.torbelio.cashbeecharge.fragment.main.NfcMainFragment) shown(main)).getBinding().headerIcon.performClick();
        idle(2);
        assertTrue(shown(main) instanceof MainCardFragment2);
        // The list holds what the main screen last loaded: nothing yet, so the count reads 0.
        assertEquals("0", ((MainCardFragment2) shown(main)).binding.tabThree.getText().toString());
    }

    /** The menu loads the member's cards (05-0505); its card-list button shows them in the list. */
    @Test
    public void listsTheMembersRegisteredCards() {
        issue("1040000000000001");
        backend.addCard(CI, "1010123456789012");
        NfcMainActivity main = MainStart.mainAfterMemberCheck(CI);
        MainStart.openMenu(main).getBinding().btnCardNameEdit.performClick();
        idle(2);
        MainCardFragment2 list = (MainCardFragment2) shown(main);
        assertEquals("2", list.binding.tabThree.getText().toString());
        String rows = MainStart.texts(list.binding.dotOne);
        assertTrue(rows, rows.contains("1040-0000-0000-0001") && rows.contains("1010-1234-5678-9012"));
    }

    /** A card picked in the list is renamed in its option panel (05-0504 U); the list is reloaded with the alias. */
    @Test
    public void renamesACardFromTheList() {
        issue("1040000000000001");
        NfcMainActivity main = MainStart.mainAfterMemberCheck(CI);
        MainStart.openMenu(main).getBinding().btnCardNameEdit.performClick();
        idle(2);
        MainCardFragment2 list = (MainCardFragment2) shown(main);
        androidx.recyclerview.widget.RecyclerView rows = (androidx.recyclerview.widget.RecyclerView) list.binding.dotOne;
        ((app.cardlist2.CardListViewHolder) rows.findViewHolderForAdapterPosition(0)).binding.cardContainer.performClick();
        idle(1);
        ((android.widget.EditText) list.binding.focusView).setText("출근카드");
        list.binding.lineOne.performClick();
        idle(3);
        assertEquals("출근카드", backend.state().cards.get("1040000000000001").alias);
        assertTrue(MainStart.texts(list.binding.dotOne).contains("출근카드"));
    }

    /** The list's last row (add a card) reads the tapped card (NFC action 15) and registers it (05-0504 Y). */
    @Test
    public void registersTheTappedCardThenListsIt() {
        issue("1040000000000001");
        MainCardFragment2 list = openList();
        clickRow(list, 1);
        CardTap.tap(list.getActivity(), new card.SimulatedCard("1010123456789012", 1000, card.SimulatedCard.USER_ADULT));
        idle(4);
        assertTrue(backend.state().memberByCi(CI).cards.contains("1010123456789012"));
        list = reopen(list);
        assertTrue(MainStart.texts(list.binding.dotOne).contains("1010-1234-5678-9012"));
    }

    MainCardFragment2 openList() {
        NfcMainActivity main = MainStart.mainAfterMemberCheck(CI);
        MainStart.openMenu(main).getBinding().btnCardNameEdit.performClick();
        idle(2);
        return (MainCardFragment2) shown(main);
    }

    /** Leaves the list (back to the menu) and opens it again. */
    MainCardFragment2 reopen(MainCardFragment2 list) {
        NfcMainActivity main = (NfcMainActivity) list.getActivity();
        for (int i = 0; i < 3 && shown(main) instanceof MainCardFragment2; i++) {
            main.getOnBackPressedDispatcher().onBackPressed();
            idle(2);
        }
        ((com.torbelio.cashbeecharge.fragment.menu.NfcMainMenuFragment) shown(main)).getBinding().btnCardNameEdit.performClick();
        idle(2);
        return (MainCardFragment2) shown(main);
    }

    /** Clicks the n-th row of the list (the last row adds a card; the others open the card's panel). */
    static void clickRow(MainCardFragment2 list, int n) {
        androidx.recyclerview.widget.RecyclerView rows = (androidx.recyclerview.widget.RecyclerView) list.binding.dotOne;
        ((app.cardlist2.CardListViewHolder) rows.findViewHolderForAdapterPosition(n)).binding.cardContainer.performClick();
        idle(1);
    }
}
