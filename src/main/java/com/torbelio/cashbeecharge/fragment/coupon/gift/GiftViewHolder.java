/*
 * Row holder that binds its view once at construction, so each later bind reuses the same child
 * views.
 */
package com.torbelio.cashbeecharge.fragment.coupon.gift;

import databinding.GiftItemBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GiftViewHolder extends RecyclerView.ViewHolder {
    public final GiftItemBinding binding;

    public GiftViewHolder(View view) {
        super(view);
        // Binding here, not in onBindViewHolder, avoids looking up the views again on every
        // recycle.
        this.binding = GiftItemBinding.bind(this.itemView);
    }
}
