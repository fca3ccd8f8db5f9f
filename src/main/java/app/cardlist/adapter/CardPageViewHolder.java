/*
 * Keeps an ad_image_set binding for CardPageAdapter pages, bound from the same ConstraintLayout
 * root the holder uses as its item view.
 */
package app.cardlist.adapter;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import viewbinding.AdImageSet;

public final class CardPageViewHolder extends RecyclerView.ViewHolder {

    public final AdImageSet binding;

    public CardPageViewHolder(ConstraintLayout viewBinding) {
        super(viewBinding);
        this.binding = AdImageSet.bind(viewBinding);
    }
}
