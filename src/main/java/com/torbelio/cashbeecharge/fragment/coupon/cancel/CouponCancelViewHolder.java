/*
 * Holds one coupon row view and its ActivityCommonAuthBinding. The field initializer runs after
 * super(itemView), so itemView is already set when bind is called.
 */
package com.torbelio.cashbeecharge.fragment.coupon.cancel;

import app.binding.ActivityCommonAuthBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class CouponCancelViewHolder extends RecyclerView.ViewHolder {
    public final ActivityCommonAuthBinding binding = ActivityCommonAuthBinding.bind(this.itemView);

    public CouponCancelViewHolder(View itemView) {
        super(itemView);
    }
}
