package app.event.viewholder;

import android.app.Activity;
import android.content.Context;

/**
 * The screen an event item was tapped on, as PromotionClickListener kind 0 needs it: context shows
 * the "promotion ended" toast and activity opens the event page or the link.
 */
public final class EventDialogHost {
    public final Context context;
    public final Activity activity;

    public EventDialogHost(Context context, Activity activity) {
        this.context = context;
        this.activity = activity;
    }
}
