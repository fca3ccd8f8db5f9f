package app.cardlist.adapter;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Moves ViewPager2 pages sideways by a fixed pixel offset per page of distance, so neighbours can
 * peek in.
 */
public final class OffsetPageTransformer implements ViewPager2.PageTransformer {

    public final int offset;

    public OffsetPageTransformer(int offset) {
        this.offset = offset;
    }

    /**
     * position is the page's distance from the centred page in page widths. For example, with
     * offset 40, a page at position 1 ends up at translationX -40, and one at -1 at +40.
     */
    @Override
    public final void transformPage(View view, float position) {
        int width = view.getWidth();
        int height = view.getHeight();
        // Pages more than one page width away are made fully transparent.
        if (position < -1.0f) {
            // [-Infinity,-1)
            // This page is way off-screen to the left.
            view.setAlpha(0.0f);
        } else if (position <= 1.0f) {
            // [-1,1]
            float scaleFactor = Math.max(1.0f, 1 - Math.abs(position));
            float vertMargin = height * (1 - scaleFactor) / 2;
            float horzMargin = width * (1 - scaleFactor) / 2;
            if (position < 0) {
                view.setTranslationX(horzMargin - vertMargin / 2);
            } else {
                view.setTranslationX(horzMargin + vertMargin / 2);
            }
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
            view.setAlpha(1.0f);
        } else {
            // (1,+Infinity]
            // This page is way off-screen to the right.
            view.setAlpha(0.0f);
        }

        // Shift every page by the offset relative to its position.
        view.setTranslationX(-this.offset * position);
    }
}
