package com.torbelio.cashbeecharge.fragment.coupon;

import static com.torbelio.cashbeecharge.MainStart.idle;
import static com.torbelio.cashbeecharge.MainStart.shown;
import static com.torbelio.cashbeecharge.MainStart.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.android.material.tabs.TabLayout;

import app.zalbenix.config.Utility;
import backend.Backend;
import backend.State;
import card.CardTap;
import card.ShadowCardIsoDep;
import card.SimulatedCard;

import com.torbelio.cashbeecharge.MainStart;
import com.torbelio.cashbeecharge.R;
import com.torbelio.cashbeecharge.activity.NfcMainActivity;
import com.torbelio.cashbeecharge.model.CouponListModel;

import app.coupon.ui.CouponListAdapter;
import app.coupon.ui.CouponListViewHolder;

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
public class CouponListFragmentTest {

    private Backend backend;

    @Before
    public void setUp() throws Exception {
        backend = MainStart.backend();
        MainStart.introDone(backend);
        // The member's card the intro saves, under the (hidden) name Utility.getSavedCardNumber reads.
        Utility.savePreference(RuntimeEnvironment.getApplication(), "", MainStart.CARD);
    }

    @After
    public void tearDown() {
        backend.stop();
        CardTap.reset();
    }

    /** The coupon list (02-0306, status 20) opened by the app's action shows the member's two coupons. */
    @Test
    public void theGiftBoxShowsTheMembersCoupons() throws InterruptedException {
        backend.addCoupon(MainStart.CARD, 5000, "b", "Welcome coupon");
        backend.addCoupon(MainStart.CARD, 3000, "c", "Reward coupon");
        NfcMainActivity main = openCouponTab();
        String shown = texts(main.getWindow().getDecorView());
        assertTrue(shown, shown.contains("Welcome coupon") && shown.contains("Reward coupon"));
        assertTrue(shown, shown.contains("5,000") && shown.contains("3,000"));
    }

    /**
     * Charging a listed coupon onto the tapped card (NFC action 15) raises its balance, the coupon
     * leaves the receivable box and the complete screen shows.
     */
    @Test
    public void chargingACouponRaisesTheBalanceAndShowsTheCompleteScreen() throws InterruptedException {
        State.Gift coupon = backend.addCoupon(MainStart.CARD, 5000, "b", "Welcome coupon");
        SimulatedCard tapped = new SimulatedCard(MainStart.CARD, 1000, SimulatedCard.USER_ADULT);
        NfcMainActivity main = chargeTheCouponOnto(tapped);
        assertEquals(6000, tapped.getBalance());
        assertEquals("02", coupon.status);
        assertTrue(String.valueOf(shown(main)), shown(main) instanceof CouponChargeCompleteFragment);
        String complete = texts(shown(main).requireView());
        assertTrue(complete, complete.contains("5,000") && complete.contains("9012"));
        // The complete screen reloads the receivable box (02-0306 D, status 11): the coupon left it.
        idle(3);
        assertEquals("0", main.getSamSeqText());
        assertEquals(0, main.purchaseArray.length());
    }

    /**
     * A card that refuses the load after the gift charge is approved (02-0308): the SDK rolls the
     * receiving back (02-0310, prossDvCd 2), the coupon is receivable again and the failure shows.
     */
    @Test
    public void aRefusedLoadRollsTheGiftChargeBack() throws InterruptedException {
        State.Gift coupon = backend.addCoupon(MainStart.CARD, 5000, "b", "Welcome coupon");
        SimulatedCard tapped = new SimulatedCard(MainStart.CARD, 1000, SimulatedCard.USER_ADULT);
        tapped.answerNext(0x42, SimulatedCard.SW_CONDITIONS_NOT_SATISFIED);
        NfcMainActivity main = chargeTheCouponOnto(tapped);
        assertEquals(1000, tapped.getBalance());
        assertEquals("11", coupon.status);
        assertEquals("09", backend.state().charges.get(coupon.chargeNo).status);
        assertTrue(backend.exchanges().stream().anyMatch(e -> "inf-mb-02-0310".equals(e.get("gram"))));
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(texts(d.getWindow().getDecorView()), texts(d.getWindow().getDecorView()).contains("선물 충전 실패"));
        assertTrue(shown(main) instanceof CouponListFragment);
    }

    /**
     * The tag is lost during the coupon's card write (LOAD, chip -103: CBAPP_010403): the app keeps
     * the charge's details and its dialog turns the reader on again; the card tapped once more is
     * read (10021) and, unchanged, the failure is reported through requestSendGiftFail (02-0310).
     */
    @Test
    public void aTagLostDuringTheWriteIsReportedThroughRequestSendGiftFail() throws InterruptedException {
        State.Gift coupon = backend.addCoupon(MainStart.CARD, 5000, "b", "Welcome coupon");
        SimulatedCard tapped = new SimulatedCard(MainStart.CARD, 1000, SimulatedCard.USER_ADULT);
        tapped.loseTagOn(0x42);
        NfcMainActivity main = chargeTheCouponOnto(tapped);
        assertEquals("05", coupon.status);
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(texts(d.getWindow().getDecorView()).contains(main.getString(R.string.plz_checkbox_phone)));
        d.findViewById(R.id.dialog_positiveButton).performClick();
        idle(1);
        CardTap.tap(main, tapped);
        idle(4);
        java.util.Map<String, Object> report = backend.exchanges().stream()
                .filter(e -> "inf-mb-02-0310".equals(e.get("gram"))).findFirst().get();
        assertEquals(String.valueOf(report), "0000000000", report.get("rspCd"));
        assertEquals(1000, tapped.getBalance());
        assertEquals("11", coupon.status);
        assertEquals("09", backend.state().charges.get(coupon.chargeNo).status);
        assertEquals("미완료 내역 전송 실패", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(shown(main) instanceof CouponListFragment);
    }

    /** A row bound to a charged coupon (20) and then, recycled, to a receivable one (11) gets its charge button back. */
    @Test
    public void aRecycledRowOfAReceivableCouponGetsItsChargeButtonBack() {
        CouponListModel charged = new CouponListModel();
        charged.setGiftTrStsCd("20");
        CouponListModel receivable = new CouponListModel();
        receivable.setGiftTrStsCd("11");
        CouponListAdapter adapter = new CouponListAdapter(new java.util.ArrayList<>(java.util.Arrays.asList(charged, receivable)));
        CouponListViewHolder row = adapter.onCreateViewHolder(new android.widget.FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(row, 0);
        adapter.onBindViewHolder(row, 1);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.coupon_btn_charge), row.binding.actionButton.getText().toString());
        assertTrue(row.binding.actionButton.hasOnClickListeners());
    }

    /** Opens the gift box from the main screen on its second tab, the coupons page. */
    private static NfcMainActivity openCouponTab() throws InterruptedException {
        NfcMainActivity main = Robolectric.buildActivity(NfcMainActivity.class).setup().get();
        // The main screen loads the receivable box (02-0306 D, status 11) first, as on a device
        // long before the user opens the gift box.
        for (int i = 0; i < 50 && main.purchaseArray.length() == 0; i++) MainStart.settle(200);
        // The list builds its pages on the gifts' (C) reply, and the coupons' (D) reply may come
        // later; like a user, the test leaves and opens the list again, once both are in.
        main.getNavController().navigate(R.id.action_nfcMainFragment_to_couponListFragment);
        idle(3);
        main.getNavController().navigate(R.id.action_couponListFragment_to_nfcMainFragment);
        idle(2);
        main.getNavController().navigate(R.id.action_nfcMainFragment_to_couponListFragment);
        idle(3);
        TabLayout tabs = shown(main).requireView().findViewById(R.id.tab_layout);
        tabs.getTabAt(1).select();
        idle(2);
        return main;
    }

    /** Opens the gift box's coupon tab, charges its first coupon and taps the card. */
    private static NfcMainActivity chargeTheCouponOnto(SimulatedCard card) throws InterruptedException {
        NfcMainActivity main = openCouponTab();
        main.getWindow().getDecorView().findViewById(R.id.couponRow_actionButton).performClick();
        idle(2);
        CardTap.tap(main, card);
        idle(4);
        return main;
    }
}
