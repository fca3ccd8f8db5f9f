/*
 * Holds a row view for LanguageListAdapter together with the CountryRowBinding built from it, so
 * each bind reuses the row's child views.
 */
package app.datepicker;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.CountryRowBinding;

public final class LanguageViewHolder extends RecyclerView.ViewHolder {

    public final CountryRowBinding binding;

    public LanguageViewHolder(FrameLayout frameLayout) {
        super(frameLayout);
        this.binding = CountryRowBinding.bind(frameLayout);
    }
}
