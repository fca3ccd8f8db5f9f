/*
 * Keeps a tab_pager binding for CardListAdapter rows, bound from the ConstraintLayout root that
 * also serves as the holder's item view.
 */
package app.cardlist.adapter;

import app.binding.TabPagerBinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class CardViewHolder extends RecyclerView.ViewHolder {

    public final TabPagerBinding binding;

    public CardViewHolder(ConstraintLayout viewBinding) {
        super(viewBinding);
        this.binding = TabPagerBinding.bind(viewBinding);
    }
}
