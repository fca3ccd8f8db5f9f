/*
 * Turns a row tap into a charge request. It reads the amount, mobile transaction number and card
 * number of the tapped entry and passes them to the host activity's chargeGift. An empty card
 * number is replaced by an empty string, and nothing happens once the fragment has lost its
 * activity.
 */
package com.torbelio.cashbeecharge.fragment.coupon.gift;

import android.view.View;

import com.torbelio.cashbeecharge.activity.NfcMainActivity;
import com.torbelio.cashbeecharge.model.CouponListModel;

import java.util.ArrayList;

import app.client.StringUtils;

public final class GiftClickListener implements FragmentGiftAdapter$OnItemClickListener {
    public final FragmentGift fragment;
    public final ArrayList items;

    public GiftClickListener(FragmentGift fragmentGift, ArrayList arrayList) {
        this.fragment = fragmentGift;
        this.items = arrayList;
    }

    @Override
    public final void onItemClick(View view, int i) {
        // The amount must be a decimal integer string, because parseInt throws
        // NumberFormatException otherwise.
        int parseInt = Integer.parseInt(((CouponListModel) this.items.get(i)).getGiftTrAmt());
        String giftMobTrNo = ((CouponListModel) this.items.get(i)).getGiftMobTrNo();
        String rcvCshbCrdno = ((CouponListModel) this.items.get(i)).getRcvCshbCrdno();
        FragmentGift fragmentGift = this.fragment;
        // Null after FragmentGift.onDetach, and the tap is then ignored.
        if (fragmentGift.activity != null) {
            // Both branches call chargeGift with the same amount, number and flag. Only the card
            // argument differs.
            if (!StringUtils.isEmpty(rcvCshbCrdno)) {
                this.fragment.activity.chargeGift(parseInt, giftMobTrNo, rcvCshbCrdno, false);
                return;
            }
            NfcMainActivity nfcMainActivity = fragmentGift.activity;
            nfcMainActivity.chargeGift(parseInt, giftMobTrNo, "", false);
        }
    }
}
