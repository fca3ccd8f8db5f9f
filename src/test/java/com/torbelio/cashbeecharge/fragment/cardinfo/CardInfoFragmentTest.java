package com.torbelio.cashbeecharge.fragment.cardinfo;

import static com.torbelio.cashbeecharge.MainStart.idle;
import static com.torbelio.cashbeecharge.MainStart.shown;
import static com.torbelio.cashbeecharge.MainStart.texts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import backend.Backend;
import card.CardTap;
import card.ShadowCardIsoDep;
import card.SimulatedCard;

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
public class CardInfoFragmentTest {

    static final String CI = "CI-CARDINFO";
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

    /** Card info opened by the app's navigation action with no card records and no gifts. */
    @Test
    public void aCardWithNoRecordsShowsTheEmptyState() {
        issue("1040000000000021");
        NfcMainActivity main = MainStart.mainAfterMemberCheck(CI);
        main.getNavController().navigate(R.id.action_couponChargeToCom_to_cardInfoFragment);
        idle(2);
        CardInfoFragment info = (CardInfoFragment) shown(main);
        assertEquals(android.view.View.VISIBLE, info.binding.emptyLayout.getVisibility());
        assertEquals(android.view.View.GONE, info.binding.listLayout.getVisibility());
    }

    /**
     * The incomplete-charge branch the card read rests on (NfcActionTask2 → checkIncompleteCharge):
     * a charge left unfinished on the backend stops the caller and sends the card's last SAM
     * sequence (99-0805); a card without one lets the caller go on.
     */
    @Test
    public void anIncompleteChargeOnTheBackendIsOfferedForRecovery() {
        backend.addCard(CI, "1040000000000011");
        backend.addCard(CI, "1040000000000012");
        backend.addIncompleteCharge("1040000000000011", 10000, "33", "M0001");
        NfcMainActivity main = MainStart.mainAfterMemberCheck(CI);

        assertEquals(false, main.checkIncompleteCharge("1040000000000011", "0000000A"));
        assertEquals(true, main.checkIncompleteCharge("1040000000000012", "0000000B"));
        java.util.List<String> grams = new java.util.ArrayList<>();
        for (java.util.Map<String, Object> e : backend.exchanges()) {
            grams.add(e.get("gram") + " " + e.get("rspCd") + " " + e.get("params"));
        }
        String log = String.join("\n", grams);
        assertEquals(log, 2, grams.stream().filter(g -> g.startsWith("inf-mb-99-0804 0000000000")).count());
        assertEquals(log, 1, grams.stream().filter(g -> g.startsWith("inf-mb-99-0805 0000000000")
                && g.contains("1040000000000011") && g.contains("0000000A")).count());
    }

    /** A usage push (pushWay "useCard", handed on by the intro) opens the panels; the tapped card's info goes on to its usage history. */
    @Test
    public void aUsagePushLeadsTheTappedCardToItsHistory() {
        issue("1040000000000040");
        NfcMainActivity main = MainStart.mainAfterMemberCheck(CI, new android.content.Intent(
                org.robolectric.RuntimeEnvironment.getApplication(), NfcMainActivity.class).putExtra("pushWay", "useCard"));
        CardTap.tap(main, new SimulatedCard("1040000000000041", 20000, SimulatedCard.USER_ADULT));
        idle(6);
        assertTrue(String.valueOf(shown(main)), shown(main) instanceof CardUseRecentFragment);
    }

    /** A history row that showed a record without a date and is recycled for a dated one shows the date. */
    @Test
    public void aRecycledHistoryRowShowsTheDateOfItsNextRecord() {
        app.recent.RecentAdapter adapter = new app.recent.RecentAdapter();
        adapter.items = new java.util.ArrayList<>(java.util.Arrays.asList(
                new com.torbelio.cashbeecharge.model.UseRecent("01", "1,250원", "", "18,750원"),
                new com.torbelio.cashbeecharge.model.UseRecent("01", "1,400원", "2026.12.01 08:10", "17,350원")));
        app.recent.RecentViewHolder row = (app.recent.RecentViewHolder) adapter.onCreateViewHolder(
                new android.widget.FrameLayout(org.robolectric.RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        assertEquals(android.view.View.VISIBLE, row.dateText.getVisibility());
    }

    /** The main screen's card-tag button arms reader mode; the card is tapped on it. */
    static void tap(NfcMainActivity main, SimulatedCard card) {
        ((com.torbelio.cashbeecharge.fragment.main.NfcMainFragment) shown(main)).getBinding().iconThree.performClick();
        idle(2);
        CardTap.tap(main, card);
        idle(6);
    }

    static java.util.List<String> texts(android.view.View view, java.util.List<String> out) {
        if (view.getVisibility() != android.view.View.VISIBLE) return out;
        if (view instanceof android.widget.TextView) out.add(((android.widget.TextView) view).getText().toString());
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) texts(((android.view.ViewGroup) view).getChildAt(i), out);
        }
        return out;
    }

    /** A tapped card's rides show in its usage history (card info's header → CardUseRecentFragment), under tabs named for their pages. */
    @Test
    public void theHistoryListsTheTappedCardsRecords() {
        issue("1040000000000030");
        NfcMainActivity main = MainStart.mainAfterMemberCheck(CI);
        // A card not reported lost: the read goes on to card info (CardExInfoTask, robLsYn "N").
        SimulatedCard c = new SimulatedCard("1040000000000031", 20000, SimulatedCard.USER_ADULT);
        c.ride(1250, "00012345", "0101");
        c.ride(1400, "00067890", "0202");
        tap(main, c);
        CardInfoFragment info = (CardInfoFragment) shown(main);
        info.binding.cardHeaderLayout.performClick();
        idle(3);
        assertTrue(shown(main) instanceof CardUseRecentFragment);
        java.util.List<String> seen = texts(main.getWindow().getDecorView(), new java.util.ArrayList<>());
        // The latest purchase record (the second ride) and the balance the card holds after both.
        assertTrue(seen.toString(), seen.contains("1,400원") && seen.contains("17,350원"));
        // Its tabs' titles name their pages: recent purchases, trips, circulation, cancellable gifts.
        com.google.android.material.tabs.TabLayout tabs = ((CardUseRecentFragment) shown(main)).binding.tabLayout;
        String titles = "";
        for (int i = 0; i < tabs.getTabCount(); i++) titles += tabs.getTabAt(i).getText() + ",";
        assertEquals("최근 내역,거래 내역,유통 내역,취소 내역,", titles);
    }

    /** A charged gift that the usage history lists with the cancellable ones is not offered on card info as receivable. */
    @Test
    public void aChargedGiftSeenInTheHistoryIsNotListedAsReceivable() {
        issue("1040000000000050");
        String cardNo = "1040000000000051";
        backend.addCoupon(cardNo, 5000, "b", "Welcome coupon");
        backend.addCoupon(cardNo, 3000, "b", "Charged coupon").status = "02";
        NfcMainActivity main = MainStart.mainAfterMemberCheck(CI);
        tap(main, new SimulatedCard(cardNo, 20000, SimulatedCard.USER_ADULT));
        CardInfoFragment info = (CardInfoFragment) shown(main);
        int rows = info.binding.recyclerList.getAdapter().getItemCount();
        info.binding.cardHeaderLayout.performClick();
        idle(3);
        assertTrue(shown(main) instanceof CardUseRecentFragment);
        main.getOnBackPressedDispatcher().onBackPressed();
        idle(3);
        info = (CardInfoFragment) shown(main);
        assertEquals(rows, info.binding.recyclerList.getAdapter().getItemCount());
    }
}
