package com.torbelio.cashbeecharge.fragment.cardlist;

import static com.torbelio.cashbeecharge.MainStart.idle;
import static com.torbelio.cashbeecharge.MainStart.shown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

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

    void issue(String cardNo) {
        MainStart.issue(backend, CI, cardNo);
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
        MainCardFragment2 list = openList("1010123456789012");
        assertEquals("2", list.binding.tabThree.getText().toString());
        String rows = MainStart.texts(list.binding.dotOne);
        assertTrue(rows, rows.contains("1040-0000-0000-0001") && rows.contains("1010-1234-5678-9012"));
    }

    /** A card picked in the list is renamed in its option panel (05-0504 U); the the reopened list shows the alias. */
    @Test
    public void renamesACardFromTheList() {
        MainCardFragment2 list = openList();
        clickRow(list, 0);
        ((android.widget.EditText) list.binding.focusView).setText("출근카드");
        list.binding.lineOne.performClick();
        idle(3);
        assertEquals("출근카드", backend.state().cards.get("1040000000000001").alias);
        assertTrue(MainStart.texts(reopen(list).binding.dotOne).contains("출근카드"));
    }

    /** The list's last row (add a card) reads the tapped card (NFC action 15) and registers it (05-0504 Y). */
    @Test
    public void registersTheTappedCardThenListsIt() {
        MainCardFragment2 list = openList();
        clickRow(list, 1);
        CardTap.tap(list.getActivity(), new card.SimulatedCard("1010123456789012", 1000, card.SimulatedCard.USER_ADULT));
        idle(4);
        assertTrue(backend.state().memberByCi(CI).cards.contains("1010123456789012"));
        list = reopen(list);
        assertTrue(MainStart.texts(list.binding.dotOne).contains("1010-1234-5678-9012"));
    }

    /** Two cards swapped by drag on the order screen (the list's order row) are saved (05-0508) and listed in that order. */
    @Test
    public void reordersTwoCardsByDrag() {
        MainCardFragment2 list = openList("1010123456789012");
        clickRow(list, 0);
        list.binding.tabLayout.performClick();
        idle(2);
        mainCardListChgFragment order = (mainCardListChgFragment) shown((NfcMainActivity) list.getActivity());
        androidx.recyclerview.widget.RecyclerView rows = order.requireView().findViewById(R.id.rv_cardchg_list);
        // What the drag's callback (SwipeReorderCallback.onMove) hands the adapter: row 0 dropped on row 1.
        ((app.cardlist2.EventDialogHost) rows.getAdapter()).onItemMove(0, 1);
        order.requireView().findViewById(R.id.btn_order).performClick();
        idle(4);
        assertEquals(java.util.Arrays.asList("1010123456789012", "1040000000000001"), backend.state().memberByCi(CI).cards);
        String shownRows = MainStart.texts(reopen(list).binding.dotOne);
        assertTrue(shownRows, shownRows.indexOf("1010-1234-5678-9012") < shownRows.indexOf("1040-0000-0000-0001"));
    }

    /** A card's option panel deletes it after the confirmation (05-0504 N); it is gone after reopening the list. */
    @Test
    public void deletesACardFromTheList() {
        MainCardFragment2 list = openList("1010123456789012");
        clickRow(list, 1);
        list.binding.cardLayout.performClick();
        idle(1);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.dialog_positiveButton).performClick();
        idle(3);
        assertEquals(java.util.Arrays.asList("1040000000000001"), backend.state().memberByCi(CI).cards);
        list = reopen(list);
        assertEquals("1", list.binding.tabThree.getText().toString());
        assertTrue(!MainStart.texts(list.binding.dotOne).contains("1010-1234-5678-9012"));
    }

    /** A tag whose card has left the field before it is read registers nothing and shows the code's retry message. */
    @Test
    public void registeringWithoutACardShowsTheRetryMessage() {
        MainCardFragment2 list = openList();
        clickRow(list, 1);
        card.SimulatedCard gone = new card.SimulatedCard("1010123456789012", 1000, card.SimulatedCard.USER_ADULT);
        android.nfc.Tag tag = CardTap.tagFor(gone);
        CardTap.remove(gone);
        shadowOf(android.nfc.NfcAdapter.getDefaultAdapter(list.getActivity())).dispatchTagDiscovered(tag);
        idle(3);
        assertEquals(java.util.Arrays.asList("1040000000000001"), backend.state().memberByCi(CI).cards);
        String dialog = MainStart.texts(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(dialog, dialog.contains(list.getString(R.string.common_not_support_sim_msg)));
    }

    /** The second image picked in a card's image pager is set (05-0512); the list is reloaded with it. */
    @Test
    public void changesACardsImageFromTheList() {
        backend.state().card("1040000000000001").images.addAll(java.util.Arrays.asList("IMG0001", "IMG0002"));
        MainCardFragment2 list = openList();
        clickRow(list, 0);
        list.binding.gridLayout.performClick();
        ((androidx.viewpager2.widget.ViewPager2) list.binding.pager).setCurrentItem(1, false);
        idle(1);
        list.binding.bottomBar.performClick();
        idle(3);
        assertEquals("IMG0002", backend.state().cards.get("1040000000000001").image);
        assertEquals("IMG0002", ((NfcMainActivity) reopen(list).getActivity()).errorList.get(0).getImgApnFileMngNo());
    }

    /** A card's usage row opens its usage screen; the tapped card's records show in its usage tab. */
    @Test
    public void showsACardsUsageFromTheList() {
        MainCardFragment2 list = openList();
        NfcMainActivity main = (NfcMainActivity) list.getActivity();
        clickRow(list, 0);
        list.binding.footerLayout.performClick();
        idle(3);
        MainCardUseRecentFragment usage = (MainCardUseRecentFragment) shown(main);
        assertTrue(MainStart.texts(usage.requireView()).contains("1040-0000-0000-0001"));
        usage.getBinding().divider2.performClick();
        card.SimulatedCard c = new card.SimulatedCard("1040000000000001", 20000, card.SimulatedCard.USER_ADULT);
        c.ride(1250, "00012345", "0101");
        c.ride(1400, "00067890", "0202");
        CardTap.tap(main, c);
        idle(6);
        ((com.google.android.material.tabs.TabLayout) usage.getBinding().divider5).getTabAt(0).select();
        idle(2);
        String seen = MainStart.texts(usage.requireView());
        // The latest ride and the balance the card holds after both.
        assertTrue(seen, seen.contains("1,400원") && seen.contains("17,350원"));
    }

    /** A card panel's tax row (not registered) opens the tax-deduction screen, its discount row the discount screen. */
    @Test
    public void panelRowsOpenTheTaxAndDiscountScreens() {
        MainCardFragment2 list = openList();
        NfcMainActivity main = (NfcMainActivity) list.getActivity();
        clickRow(list, 0);
        list.binding.menuLayout.performClick();
        idle(2);
        assertTrue(shown(main) instanceof com.torbelio.cashbeecharge.fragment.tax.TaxApplyFragment);
        main.getOnBackPressedDispatcher().onBackPressed();
        idle(2);
        list = (MainCardFragment2) shown(main);
        clickRow(list, 0);
        list.binding.searchLayout.performClick();
        idle(2);
        assertTrue(shown(main) instanceof com.torbelio.cashbeecharge.fragment.child.ChildDiscountFragment);
    }

    /** The member's own card and the given ones, then the list opened from the menu's card-list button. */
    MainCardFragment2 openList(String... more) {
        issue("1040000000000001");
        for (String no : more) backend.addCard(CI, no);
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

    /** A list row that showed the add-card entry and is recycled for a card draws that card unstretched. */
    @Test
    public void aRecycledAddCardRowShowsTheNextCardUnstretched() {
        com.torbelio.cashbeecharge.model.CardExInfoModel add = new com.torbelio.cashbeecharge.model.CardExInfoModel();
        add.setLastPosiCard("Y");
        com.torbelio.cashbeecharge.model.CardExInfoModel card = new com.torbelio.cashbeecharge.model.CardExInfoModel();
        card.setCardNum("1040000000000001");
        app.cardlist2.CardListAdapter adapter = new app.cardlist2.CardListAdapter(
                new java.util.ArrayList<>(java.util.Arrays.asList(add, card)), false);
        app.cardlist2.CardListViewHolder row = (app.cardlist2.CardListViewHolder) adapter.onCreateViewHolder(
                new android.widget.FrameLayout(org.robolectric.RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        assertEquals(android.widget.ImageView.ScaleType.FIT_CENTER, row.binding.imgFront.getScaleType());
    }
}
