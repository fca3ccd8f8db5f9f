package app.cardinfo;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.torbelio.cashbeecharge.activity.NfcMainActivity;
import com.torbelio.cashbeecharge.fragment.cardinfo.CardInfoFragment;
import com.torbelio.cashbeecharge.fragment.cardinfo.cardgift.OnItemClickListener;
import com.torbelio.cashbeecharge.model.CouponListModel;

import java.util.List;

import app.binding.HomeScreenBinding;
import app.client.StringUtils;

/**
 * Charge button of a coupon row on the card info screen (CouponListAdapter rows built by
 * CardInfoFragment.updateCouponList). A tap charges that coupon: its amount and mobile transaction
 * number go to NfcMainActivity.chargeGift, which starts the card read; the charge itself is sent
 * once the card has been read. The receiving card is the coupon's own receiver, or the card shown
 * on the screen when the coupon names none. Taps after the fragment has detached are ignored.
 */
public final class CouponChargeClickListener implements OnItemClickListener {
    public final CardInfoFragment fragment;
    public final List<CouponListModel> items;
    public final String cardNum;

    /**
     * binding, cardName and kind (3, the card info coupon list) are what the fragment hands every
     * row listener; the charge needs only the list, the fragment and the card number.
     */
    public CouponChargeClickListener(HomeScreenBinding binding, List<CouponListModel> items,
            CardInfoFragment fragment, String cardName, String cardNum, int kind) {
        this.items = items;
        this.fragment = fragment;
        this.cardNum = cardNum;
    }

    @Override
    public void onItemClick(View v, int position) {
        FragmentActivity activity = fragment.getActivity();
        if (!(activity instanceof NfcMainActivity)) {
            return;
        }
        CouponListModel coupon = items.get(position);
        String receiver = coupon.getRcvCshbCrdno();
        if (StringUtils.isEmpty(receiver)) {
            receiver = cardNum != null ? cardNum : "";
        }
        String giftMobTrNo = coupon.getGiftMobTrNo() != null ? coupon.getGiftMobTrNo() : "";
        ((NfcMainActivity) activity).chargeGift(StringUtils.toInt(coupon.getGiftTrAmt()),
                giftMobTrNo, receiver, false);
    }
}
