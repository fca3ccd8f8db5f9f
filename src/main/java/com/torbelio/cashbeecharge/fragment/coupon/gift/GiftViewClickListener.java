/*
 * Click handler for a row's charge button. It forwards the tap to the item listener with the
 * holder's current adapter position, unless the holder has no position.
 */
package com.torbelio.cashbeecharge.fragment.coupon.gift;

import android.view.View;

public final class GiftViewClickListener implements View.OnClickListener {
    public final FragmentGiftAdapter$OnItemClickListener itemClickListener;
    public final GiftViewHolder viewHolder;

    public GiftViewClickListener(GiftViewHolder giftViewHolder, FragmentGiftAdapter$OnItemClickListener itemClickListener) {
        this.viewHolder = giftViewHolder;
        this.itemClickListener = itemClickListener;
    }

    @Override
    public final void onClick(View view) {
        GiftViewHolder giftViewHolder = this.viewHolder;
        FragmentGiftAdapter$OnItemClickListener itemClickListener = this.itemClickListener;
        // -1 is RecyclerView.NO_POSITION, returned while the holder is not bound to a position,
        // for example during a data change. Forwarding it would index outside the list.
        if (giftViewHolder.getBindingAdapterPosition() != -1) {
            itemClickListener.onItemClick(view, giftViewHolder.getBindingAdapterPosition());
        }
    }

}
