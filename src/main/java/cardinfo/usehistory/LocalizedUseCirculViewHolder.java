package cardinfo.usehistory;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.SummaryRowBinding;

/**
 * Uses bindVariant, so it only fits rows inflated by LocalizedUseCirculAdapter.
 */
public final class LocalizedUseCirculViewHolder extends RecyclerView.ViewHolder {
    public final SummaryRowBinding binding;

    public LocalizedUseCirculViewHolder(LinearLayout linearLayout) {
        super(linearLayout);
        this.binding = SummaryRowBinding.bindVariant(linearLayout);
    }
}
