/*
 * Binds coupon records into list rows. Each CouponListModel fills a date, an amount with a won
 * suffix, a message, an optional remark and a charge-card line. The row button is wired to the
 * item click listener only for status "11". FragmentCancel creates the adapter and sets items and
 * itemClickListener; rows come from CouponCancelViewHolder.
 */
package com.torbelio.cashbeecharge.fragment.coupon.cancel;

import app.binding.ActivityCommonAuthBinding;

import app.client.StringUtils;

import format.AmountFormatter;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.api.internal.y_2;
import com.torbelio.cashbeecharge.R;
import com.torbelio.cashbeecharge.model.CouponListModel;

import java.util.ArrayList;

public final class CouponCancelAdapter extends RecyclerView.Adapter {
    /**
     * Must be set before the adapter is attached, since getItemCount reads its size; elements are
     * cast to CouponListModel when bound.
     */
    public ArrayList items;
    /**
     * Read on every bind, so it must be set before status "11" rows are bound for their buttons to
     * report clicks.
     */
    public FragmentCancelAdapter$OnItemClickListener itemClickListener;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = y_2.b(parent, R.layout.cashback_list_item, parent, false);
        return new CouponCancelViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CouponCancelViewHolder svHolder = (CouponCancelViewHolder) holder;
        CouponListModel couponListModel = (CouponListModel) items.get(position);
        FragmentCancelAdapter$OnItemClickListener itemclick = this.itemClickListener;
        ActivityCommonAuthBinding binding = svHolder.binding;

        ((TextView) binding.dateText).setText(!StringUtils.isEmpty(couponListModel.getGiftTrDtti()) ? new StringBuffer(couponListModel.getGiftTrDtti().substring(2).substring(0, 10)).insert(2, ".").insert(5, ".").insert(8, " ").insert(11, ":").toString() : "");
        String amtTxt = AmountFormatter.formatAmount(couponListModel.getGiftTrAmt()) + svHolder.itemView.getContext().getString(R.string.cash_back_won);
        ((TextView) binding.amountText).setText(amtTxt);
        ((TextView) binding.messageText).setText(couponListModel.getTrMsg());
        ((TextView) binding.statusText).setVisibility(View.GONE);

        // Assigned on every path below, the catch blocks included, so the charge-card text is
        // always set.
        String collectedMsg;
        // Only status "11" connects the button to the click listener and gets the active look;
        // every other code restyles it as completed with rectangle_stroke and #919191 text.
        if (couponListModel.getGiftTrStsCd().equals("11")) {
            ((Button) binding.actionButton).setOnClickListener(new CouponCancelButtonClickListener(svHolder, itemclick));
            ((Button) binding.actionButton).setBackgroundResource(R.drawable.btn_orenge);
            ((Button) binding.actionButton).setTextColor(Color.parseColor("#212121"));
            ((Button) binding.actionButton).setText(R.string.coupon_btn_charge);

            try {
                // substring(12) keeps the card number from the thirteenth character on, for
                // example "3456" from "1234567890123456". A shorter number throws, and the message
                // falls back to charge_collected alone.
                collectedMsg = svHolder.itemView.getContext().getString(R.string.charge_collected) + " (" + couponListModel.getRcvCshbCrdno().substring(12) + ") 에 충전해 주세요.";
            } catch (Exception e) {
                e.printStackTrace();
                collectedMsg = svHolder.itemView.getContext().getString(R.string.charge_collected);
            }

        } else {
            ((Button) binding.actionButton).setOnClickListener(null);
            ((Button) binding.actionButton).setBackgroundResource(R.drawable.rectangle_stroke);
            ((Button) binding.actionButton).setTextColor(Color.parseColor("#919191"));
            ((Button) binding.actionButton).setText(svHolder.itemView.getContext().getString(R.string.cash_back_complete));
            // Clearing the listener matters because rows are recycled: a row last bound to a
            // status "11" item would otherwise stay clickable. The card suffix here is the same as
            // above, without the extra trailing sentence.
            try {
                collectedMsg = svHolder.itemView.getContext().getString(R.string.charge_collected) + " (" + couponListModel.getRcvCshbCrdno().substring(12) + ")";
            } catch (Exception e) {
                e.printStackTrace();
                collectedMsg = svHolder.itemView.getContext().getString(R.string.charge_collected);
            }
        }

        // The remark is explicitly hidden when empty, so a recycled row never shows an earlier
        // item's remark.
        if (!StringUtils.isEmpty(couponListModel.getPrmnRmkCtt())) {
            ((TextView) binding.remarkText).setVisibility(View.VISIBLE);
            ((TextView) binding.remarkText).setText(couponListModel.getPrmnRmkCtt());
        } else {
            ((TextView) binding.remarkText).setVisibility(View.GONE);
        }
        ((TextView) binding.chargeCardText).setText(collectedMsg);

    }

}
