/*
 * Receives a periodic check broadcast and looks for a running service whose class name ends with a
 * fixed suffix. If no such service runs, or one runs but CardDetailClickListener.callback is null,
 * it cancels the warning notification 0xFFFF1234 and the repeating check alarm. onReceive must set
 * context before cancelCheckAlarmAndNotification is called.
 */
package net.melvivio.droidx3.receiver;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.List;

import com.google.firebase.messaging.p_2;

import net.melvivio.droidx3.common.CardDetailClickListener;
import net.melvivio.droidx3.common.CommonStrings;
import net.melvivio.droidx3.common.JoinRequest;

public class LibraryParentCheckReceiver extends BroadcastReceiver {
    public final String tag = "";
    /**
     * Set from the application context in onReceive; the cancel method reads it without a null
     * check.
     */
    public Context context = null;

    public LibraryParentCheckReceiver() {
    }

    public final void cancelCheckAlarmAndNotification() {
        JoinRequest.log(tag, p_2.f(""));
        //경고 해제
        NotificationManager mNM = (NotificationManager) context.getSystemService(p_2.f(""));
        if (mNM != null) mNM.cancel(0xFFFF1234);
        AlarmManager mAlarm = (AlarmManager) context.getSystemService(p_2.f(""));
        Intent intent = new Intent(context, LibraryParentCheckReceiver.class);
        // FLAG_NO_CREATE returns null when no matching PendingIntent exists, so the alarm is
        // cancelled only if one was registered with request code 0xFFFF1234 and an equal intent.
        PendingIntent sender = PendingIntent.getBroadcast(context, 0xFFFF1234, intent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (mAlarm != null && sender != null) {
            JoinRequest.log(tag, p_2.f(""));
            // The alarm is cancelled with the PendingIntent first; cancelling the PendingIntent
            // afterwards keeps later FLAG_NO_CREATE lookups from finding it.
            sender = PendingIntent.getBroadcast(context, 0xFFFF1234, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            if (sender != null) {
                mAlarm.cancel(sender);
                sender.cancel();
            }
        }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        this.context = context.getApplicationContext();

        Log.d(tag, p_2.f("") + intent.getStringExtra(CommonStrings.extraKey));

        String from = intent.getStringExtra(CommonStrings.extraKey);
        boolean isHostServiceAlive = false;
        ActivityManager am = (ActivityManager) this.context.getSystemService(p_2.f(""));
        // At most 1000 running services are listed.
        List<ActivityManager.RunningServiceInfo> procList = am.getRunningServices(1000);
        for (ActivityManager.RunningServiceInfo processInfo : procList) {
            // The loop stops at the first class name ending in the suffix, so one match is enough
            // to count the host as alive.
            if (processInfo.service.getClassName().endsWith(p_2.f(""))) {
                JoinRequest.log(tag, processInfo.service.toString());
                isHostServiceAlive = true;
                break;
            }
        }
        // host 가 살아 있을 떄 :
        if (isHostServiceAlive) {
            // library init 되지 않았을 때 :
            if (CardDetailClickListener.callback == null) {
                cancelCheckAlarmAndNotification();
            }
        } else {
            JoinRequest.log(tag, p_2.f("") + from);

            cancelCheckAlarmAndNotification();
        }
    }
}
