/*
 * Holds a row's SummaryRowBinding, built once per view with the standard bind, so UseCirculAdapter
 * can reach its cells on every rebind.
 */
package cardinfo.usehistory;

import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.SummaryRowBinding;

public final class UseCirculViewHolder extends RecyclerView.ViewHolder {
    public final SummaryRowBinding binding;

    public UseCirculViewHolder(LinearLayout linearLayout) {
        super(linearLayout);
        SummaryRowBinding bind = SummaryRowBinding.bind(linearLayout);
        this.binding = bind;
    }
}
