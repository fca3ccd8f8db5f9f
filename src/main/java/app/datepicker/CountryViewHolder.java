/*
 * Holds one country row and binds its views once at creation, so every later onBindViewHolder call
 * reuses the same binding.
 */
package app.datepicker;

import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.binding.CountryRowBinding;

public final class CountryViewHolder extends RecyclerView.ViewHolder {
    public final CountryRowBinding binding;

    public CountryViewHolder(FrameLayout frameLayout) {
        super(frameLayout);
        this.binding = CountryRowBinding.bind(frameLayout);
    }
}
