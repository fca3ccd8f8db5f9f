/*
 * Holds one card row: the root ConstraintLayout for RecyclerView and the TabPagerBinding on it
 * that onBindViewHolder fills.
 */
package app.cardlist3;

import app.binding.TabPagerBinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class LostCardViewHolder extends RecyclerView.ViewHolder {
    public final TabPagerBinding binding;

    public LostCardViewHolder(ConstraintLayout constraintLayout) {
        super(constraintLayout);
        this.binding = TabPagerBinding.bind(constraintLayout);
    }
}
