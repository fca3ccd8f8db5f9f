/*
 * Holds one refund list row. The row's binding is created once from its ConstraintLayout root and
 * reused each time the holder is rebound.
 */
package app.nfc.refund;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.IntroBinding;

public final class RefundListViewHolder extends RecyclerView.ViewHolder {
    public final IntroBinding binding;

    public RefundListViewHolder(ConstraintLayout constraintLayout) {
        super(constraintLayout);
        this.binding = IntroBinding.bind(constraintLayout);
    }
}
