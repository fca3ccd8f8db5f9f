package app.event.viewholder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import java.util.Timer;

import v4.BannerAdapter;

/**
 * Banner row of the event list: its pager turns to the next banner on a timer. The timer runs
 * until the screen releases it (ActivityEvent.onDestroy through its EventCallbackListener), which
 * cancels it and clears this field.
 */
public final class BannerViewHolder extends RecyclerView.ViewHolder {
    public ViewPager viewPager;
    // The pager's adapter; PromotionPageChangeListener tells it the page selected.
    public BannerAdapter bannerAdapter;
    public Timer timer;

    public BannerViewHolder(View itemView) {
        super(itemView);
    }
}
