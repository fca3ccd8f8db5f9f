/*
 * Adapter that draws one row per CouponListModel in items. Each row shows the formatted date,
 * amount, message, chargeable date, card-number tail and remark, and the charge button is styled
 * by the status code. Each GiftViewHolder keeps its view binding, and a tap on an enabled button
 * goes through GiftViewClickListener to itemClickListener with the row's adapter position. items
 * must be set before the adapter is attached, as FragmentGift does.
 */
package com.torbelio.cashbeecharge.fragment.coupon.gift;

import databinding.GiftItemBinding;

import com.torbelio.cashbeecharge.R;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.client.StringUtils;
import com.google.android.gms.common.api.internal.y_2;
import format.AmountFormatter;
import com.torbelio.cashbeecharge.model.CouponListModel;

import java.util.ArrayList;

public final class GiftAdapter extends RecyclerView.Adapter {
    /**
     * Read at bind time. A row bound while this is null captures null until it is bound again.
     */
    public FragmentGiftAdapter$OnItemClickListener itemClickListener;
    /**
     * Raw list of CouponListModel. Positions passed to the click listener index into this same
     * list.
     */
    public ArrayList items;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The inflated row view is wrapped in a GiftViewHolder, which binds it once.
        return new GiftViewHolder(y_2.b(viewGroup, 2131558601, viewGroup, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        GiftViewHolder giftViewHolder = (GiftViewHolder) viewHolder;
        CouponListModel couponListModel = (CouponListModel) this.items.get(i);
        // The listener is copied per bind, so replacing the field only affects rows bound
        // afterwards.
        FragmentGiftAdapter$OnItemClickListener itemClickListener2 = this.itemClickListener;
        GiftItemBinding giftItemBinding = giftViewHolder.binding;
        String giftTrDtti = couponListModel.getGiftTrDtti();
        String dateText;
        // An empty timestamp gives an empty date label. A non-empty one must have at least 12
        // characters, or the substring calls throw StringIndexOutOfBoundsException.
        if (StringUtils.isEmpty(giftTrDtti)) {
            dateText = "";
        } else {
            // yyyyMMddHHmm... -> yy.MM.dd HH:mm
            StringBuffer buffer = new StringBuffer(giftTrDtti.substring(2).substring(0, 10));
            // Worked example: "12345678901234" drops two characters to "345678901234", keeps ten
            // as "3456789012", and the four inserts give "34.56789012", then "34.56.789012", then
            // "34.56.78 9012", then "34.56.78 90:12". Each index counts the characters already
            // inserted.
            buffer.insert(2, ".");
            buffer.insert(5, ".");
            buffer.insert(8, " ");
            buffer.insert(11, ":");
            dateText = buffer.toString();
        }
        ((TextView) giftItemBinding.tvDate).setText(dateText);
        ((TextView) giftItemBinding.tvAmount).setText(AmountFormatter.formatAmount(couponListModel.getGiftTrAmt()) + giftViewHolder.itemView.getContext().getString(2132017359));
        ((TextView) giftItemBinding.tvMessage).setText(couponListModel.getTrMsg());
        ((TextView) giftItemBinding.tvExtraInfo).setVisibility(View.GONE);
        // Only status "11" gets a click handler and the active look. Every other status gets the
        // grey background, grey text and alternate label.
        if (couponListModel.getGiftTrStsCd().equals("11")) {
            ((Button) giftItemBinding.btnCharge).setOnClickListener(new GiftViewClickListener(giftViewHolder , itemClickListener2));
            ((Button) giftItemBinding.btnCharge).setBackgroundResource(R.drawable.btn_orenge);
            ((Button) giftItemBinding.btnCharge).setTextColor(Color.parseColor("#212121"));
            ((Button) giftItemBinding.btnCharge).setText(R.string.gift_btn_charge);
        } else {
            ((Button) giftItemBinding.btnCharge).setOnClickListener(null);
            ((Button) giftItemBinding.btnCharge).setBackgroundResource(2131231218);
            ((Button) giftItemBinding.btnCharge).setTextColor(Color.parseColor("#919191"));
            ((Button) giftItemBinding.btnCharge).setText(giftViewHolder.itemView.getContext().getString(2132017345));
        }
        // Every optional field below sets VISIBLE or GONE in both branches because holders are
        // recycled. Skipping either branch would leave a previous row's state on screen. Example:
        // "12345678" becomes "1234.56.78" plus the resource suffix. Fewer than 6 characters
        // throws.
        if (!StringUtils.isEmpty(couponListModel.getGiftChargPsbDt())) {
            ((TextView) giftItemBinding.tvChargeableDate).setVisibility(View.VISIBLE);
            ((TextView) giftItemBinding.tvChargeableDate).setText(couponListModel.getGiftChargPsbDt().substring(0, 4) + "." + couponListModel.getGiftChargPsbDt().substring(4, 6) + "." + couponListModel.getGiftChargPsbDt().substring(6) + giftViewHolder.itemView.getContext().getString(2132017362));
        } else {
            ((TextView) giftItemBinding.tvChargeableDate).setVisibility(View.GONE);
        }
        // Only the characters from index 12 onward are shown, so a 16-character number shows its
        // last 4.
        if (!StringUtils.isEmpty(couponListModel.getRcvCshbCrdno())) {
            ((TextView) giftItemBinding.tvCardNumber).setVisibility(View.VISIBLE);
            // Fallback text. If the number is shorter than 12 characters, substring throws, the
            // catch keeps this empty string, and the view is shown with no text.
            String str = "";
            try {
                str = "적용 카드 번호 :  " + couponListModel.getRcvCshbCrdno().substring(12);
            } catch (Exception e) {
                e.printStackTrace();
            }
            ((TextView) giftItemBinding.tvCardNumber).setText(str);
        } else {
            ((TextView) giftItemBinding.tvCardNumber).setVisibility(View.GONE);
        }
        // The remark is shown as stored, with no formatting.
        if (!StringUtils.isEmpty(couponListModel.getPrmnRmkCtt())) {
            ((TextView) giftItemBinding.tvRemark).setVisibility(View.VISIBLE);
            ((TextView) giftItemBinding.tvRemark).setText(couponListModel.getPrmnRmkCtt());
        } else {
            ((TextView) giftItemBinding.tvRemark).setVisibility(View.GONE);
        }
    }
}
