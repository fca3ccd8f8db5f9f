package cardinfo.usehistory;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.SummaryRowBinding;

/**
 * Uses bindAlternate, so it only fits rows inflated by LocalizedUseCirculAdapter.
 */
public final class LocalizedUseCirculViewHolder extends RecyclerView.ViewHolder {
    public final SummaryRowBinding binding;

    public LocalizedUseCirculViewHolder(LinearLayout linearLayout) {
        super(linearLayout);
        this.binding = SummaryRowBinding.bindAlternate(linearLayout);
    }
}
