package app.cardlist2;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import app.binding.ShapeAppearanceBinding;

/**
 * Holder of one card page of CardPageAdapter. Binds the page layout once, so each bind reuses the
 * same view references.
 */
public final class CardPageCallback extends RecyclerView.ViewHolder {
    public final ShapeAppearanceBinding binding;

    public CardPageCallback(ConstraintLayout itemView) {
        super(itemView);
        this.binding = ShapeAppearanceBinding.bind(itemView);
    }
}
