/*
 * Holds one gift row. The binding is built once from itemView, which the field initializer can
 * read because it runs after super(view).
 */
package app.coupon.ui;

import views.ActivityCommonGiftBinding;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class CouponGiftViewHolder extends RecyclerView.ViewHolder {
    public final ActivityCommonGiftBinding binding = ActivityCommonGiftBinding.bind(itemView);

    public CouponGiftViewHolder(View view) {
        super(view);
    }
}
