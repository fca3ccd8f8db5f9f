/*
 * Row holder that binds its root view once at creation and keeps that binding for the adapter to
 * fill on each bind.
 */
package app.cardlist2;

import app.binding.IntroEMailRegBinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

public final class CardListViewHolder extends RecyclerView.ViewHolder {
    public final IntroEMailRegBinding binding;

    public CardListViewHolder(ConstraintLayout itemView) {
        super(itemView);
        this.binding = IntroEMailRegBinding.bind(itemView);
    }
}
