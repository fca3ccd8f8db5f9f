/*
 * Runnable that performs one of two jobs on an ActivityEvent, picked by mode: mode 0 triggers
 * loadEvents, and any other mode advances the page index and posts a message to the activity's
 * handler. That second job runs only when PlateApplication.mainInfoAlt is set, and it uses the
 * shared iconC value as the message payload.
 */
package app.event;

import android.os.Message;

import com.torbelio.cashbeecharge.PlateApplication;
import com.torbelio.cashbeecharge.event.ActivityEvent;
import com.torbelio.cashbeecharge.model.MainInfoModel;

import org.json.JSONArray;

public final class EventTask implements Runnable {
    public final int mode;
    public final ActivityEvent event;

    public EventTask(ActivityEvent activityEvent, int mode) {
        this.mode = mode;
        this.event = activityEvent;
    }

    @Override
    public final void run() {
        ActivityEvent activityEvent = this.event;
        switch (this.mode) {
            case 0:
                ActivityEvent.loadEvents(activityEvent);
                return;
            default:
                MainInfoModel mainInfoModel = PlateApplication.mainInfoAlt;
                if (mainInfoModel != null) {
                    mainInfoModel.getPdpmDvCd();
                    int initial = ActivityEvent.initialValue;
                    // The page index rises by one each time this branch runs, for example 0
                    // becomes 1.
                    activityEvent.pageIndex++;
                    // The array is created only when missing, so from here on eventsJson is
                    // non-null.
                    if (activityEvent.eventsJson == null) {
                        activityEvent.eventsJson = new JSONArray();
                    }
                    Message message = new Message();
                    message.what = 100;
                    message.obj = PlateApplication.iconC;
                    StringBuilder sb = new StringBuilder("eventStr - ");
                    sb.append(PlateApplication.iconC);
                    activityEvent.handler.sendMessage(message);
                }
                return;
        }
    }
}
