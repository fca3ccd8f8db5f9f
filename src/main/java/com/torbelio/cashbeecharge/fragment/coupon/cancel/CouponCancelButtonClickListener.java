/*
 * Forwards a row-button tap to the item click listener with the row's adapter position. The
 * position is read at click time, so it stays correct after the list shifts.
 */
package com.torbelio.cashbeecharge.fragment.coupon.cancel;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class CouponCancelButtonClickListener implements View.OnClickListener {

    public final CouponCancelViewHolder holder;
    public final FragmentCancelAdapter$OnItemClickListener listener;
    public CouponCancelButtonClickListener(CouponCancelViewHolder holder, FragmentCancelAdapter$OnItemClickListener onItemClickListener) {
        this.holder = holder;
        this.listener = onItemClickListener;
    }

    @Override
    public final void onClick(View view) {
        RecyclerView.ViewHolder holder = this.holder;
        // -1 is RecyclerView.NO_POSITION, returned while the row is being removed or is not yet
        // laid out; such taps are ignored.
        if (holder.getBindingAdapterPosition() != -1) {
            this.listener.onItemClick(view, holder.getBindingAdapterPosition());
        }
    }
}
