/*
 * Turns a tapped coupon row into a charge request. It looks up the CouponListModel at the clicked
 * position in the same list the adapter shows. It then calls chargeGift on the fragment's activity
 * with the amount, transaction number, card number and a kind flag, and sets pushWay to "coupon".
 */
package com.torbelio.cashbeecharge.fragment.coupon.cancel;

import android.view.View;

import com.torbelio.cashbeecharge.activity.NfcMainActivity;
import com.torbelio.cashbeecharge.model.CouponListModel;

import java.util.ArrayList;

public final class CouponCancelItemClickListener implements FragmentCancelAdapter$OnItemClickListener {

    public final FragmentCancel fragment;
    public final ArrayList items;

    public CouponCancelItemClickListener(FragmentCancel fragmentCancel, ArrayList couponListModel) {
        this.fragment = fragmentCancel;
        this.items = couponListModel;
    }

    @Override
    public final void onItemClick(View view, int position) {
        CouponListModel itemModel = (CouponListModel)this.items.get(position);
        // The amount must be a plain integer string; anything else throws NumberFormatException
        // before any charge is attempted.
        int amtNum = Integer.parseInt(itemModel.getGiftTrAmt());
        String couponType = itemModel.getGiftMobTrNo();
        String cardNum = itemModel.getRcvCshbCrdno();

        // FragmentCancel.onDetach clears activity, so a tap after detach does nothing.
        if (this.fragment.activity != null) {
            boolean isMgr = false;
            String string = itemModel.getMobGiftTrKndCd();
            // Kind codes "d", "e" and "f" set isMgr to true; every other code leaves it false.
            switch (string){
                case "d" :
                case "e" :
                case "f" : {
                    isMgr = true;
                    break;
                } default :{
                    isMgr = false;
                }
            }

            this.fragment.activity.chargeGift(amtNum, couponType, cardNum, isMgr);
            NfcMainActivity activity = this.fragment.activity;
            activity.pushWay = "coupon";
        }

    }
}
