/*
 * Scroll listener that asks its ActivityEvent to load more events once the list comes to rest at
 * its bottom, using the shared loading flag to avoid repeated loads.
 */
package app.event;

import androidx.recyclerview.widget.RecyclerView;

import com.torbelio.cashbeecharge.event.ActivityEvent;

public final class ActivityScrollListener extends RecyclerView.OnScrollListener {
    public final ActivityEvent event;

    public ActivityScrollListener(ActivityEvent activityEvent) {
        this.event = activityEvent;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        ActivityEvent activityEvent = this.event;
        // State 0 is the idle state, so nothing happens while a drag or fling is still running or
        // a load is already in progress.
        if (!activityEvent.loading && newState == 0) {
            if (activityEvent.pageIndex < 0) {
                // canScrollVertically(1) is false only when the list cannot move further down;
                // loading is set before the call so further idle events are ignored while the flag
                // stays set.
                if (!((RecyclerView) activityEvent.binding.recyclerView).canScrollVertically(1)) {
                    activityEvent.loading = true;
                    ActivityEvent.loadEvents(activityEvent);
                }
            }
        }
    }
}
