/*
 * Holds one coupon row. The binding is built once from itemView, which the field initializer can
 * read because it runs after super(view).
 */
package app.coupon.ui;

import app.binding.ActivityCommonAuthBinding;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

public final class CouponListViewHolder extends RecyclerView.ViewHolder {
    public final ActivityCommonAuthBinding binding = ActivityCommonAuthBinding.bind(itemView);

    public CouponListViewHolder(LinearLayout view) {
        super(view);
    }
}
