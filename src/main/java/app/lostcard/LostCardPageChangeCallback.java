/*
 * Reacts to ViewPager2 page selection by switching three panels of the lost-card screen. On
 * position 0 it hides one panel, then shows either the card list or the empty view, depending on
 * whether the fragment currently has filtered cards.
 */
package app.lostcard;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import app.binding.ShapeAppearanceBinding;

import com.torbelio.cashbeecharge.fragment.lostcard.LostCardFragment;

public final class LostCardPageChangeCallback extends ViewPager2.OnPageChangeCallback {

    public final ShapeAppearanceBinding binding;

    public final LostCardFragment fragment;

    public LostCardPageChangeCallback(ShapeAppearanceBinding binding, LostCardFragment fragment) {
        this.binding = binding;
        this.fragment = fragment;
    }

    @Override
    public final void onPageSelected(int i) {
        super.onPageSelected(i);
        // Only position 0 is handled; selecting any other position leaves all three panels as they
        // were.
        if (i == 0) {
            ShapeAppearanceBinding shapeAppearanceBinding = this.binding;
            ConstraintLayout constraintLayout = (ConstraintLayout) shapeAppearanceBinding.bottomRightCorner;
            // Value 8 is View.GONE, so this panel also gives up its layout space rather than just
            // turning invisible.
            constraintLayout.setVisibility(8);
            // Show the card list when there are cards, otherwise the empty view
            if (this.fragment.filteredCards.size() > 0) {
                // Value 0 is View.VISIBLE. Exactly one of the list and empty panels is shown, and
                // filteredCards is read at selection time, so the choice reflects the list as it
                // stands when the page is selected.
                ConstraintLayout constraintLayout2 = (ConstraintLayout) shapeAppearanceBinding.bottomRightCornerSize;
                constraintLayout2.setVisibility(0);
                ConstraintLayout constraintLayout3 = (ConstraintLayout) shapeAppearanceBinding.bottomLeftCorner;
                constraintLayout3.setVisibility(8);
            } else {
                ConstraintLayout constraintLayout4 = (ConstraintLayout) shapeAppearanceBinding.bottomRightCornerSize;
                constraintLayout4.setVisibility(8);
                ConstraintLayout constraintLayout5 = (ConstraintLayout) shapeAppearanceBinding.bottomLeftCorner;
                constraintLayout5.setVisibility(0);
            }
        }
    }
}
