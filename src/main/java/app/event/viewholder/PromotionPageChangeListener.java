/*
 * Keeps a BannerViewHolder's adapter selection in step with its ViewPager: each selected page
 * index is passed to host.bannerAdapter.setSelectedPosition, and scroll callbacks are ignored.
 */
package app.event.viewholder;

import androidx.viewpager.widget.ViewPager;

public final class PromotionPageChangeListener implements ViewPager.OnPageChangeListener {

    public final BannerViewHolder host;

    public PromotionPageChangeListener(BannerViewHolder host) {
        this.host = host;
    }

    @Override
    public void onPageScrolled(int position, float v, int i1) {
    }

    @Override
    public void onPageSelected(int position) {
        host.bannerAdapter.setSelectedPosition(position);
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }
}
