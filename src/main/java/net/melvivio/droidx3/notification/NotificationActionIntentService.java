/*
 * Handles taps on this library's notification actions by parsing an action string into a package
 * name and a file path or activity name. Those two parts fill a ScanResult, which is marked
 * through CardDetailClickListener.markResult with 4 for a file or 3 for an app. One action prefix
 * opens DialogRemoveFile or DialogUnInstall, and the other tells the shared callback to move on
 * without a dialog. Both branches then cancel the notification whose id is the package name's
 * hashCode, and may clear a secondary warning notification. A separate exact-match action reports
 * uninstall completion for this app's own package.
 */
package net.melvivio.droidx3.notification;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.service.notification.StatusBarNotification;

import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.p_2;

import net.melvivio.droidx3.common.CardDetailClickListener;
import net.melvivio.droidx3.common.JoinRequest;
import net.melvivio.droidx3.engine.ScanResult;
import net.melvivio.droidx3.view.DialogRemoveFile;
import net.melvivio.droidx3.view.DialogUnInstall;

public class NotificationActionIntentService extends IntentService {

    static {
        p_2.f("");
    }

    public NotificationActionIntentService() {
        // IntentService uses this name for its worker thread, which handles queued intents one at
        // a time.
        super(p_2.f(""));
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        NotificationManager mNM = (NotificationManager) getApplicationContext().getSystemService(p_2.f(""));
        String action = intent.getAction();
        if (action != null) {
            if (action.contains(p_2.f("")) && action.contains(p_2.f(""))) {
                // The package name runs from three characters past the first marker's start up to
                // the second marker. The first marker must come before the second, or substring
                // throws.
                final String notiPkgName = action.substring(action.indexOf(p_2.f("")) + 3, action.indexOf(p_2.f("")));
                // Everything from three characters past the second marker's start to the end of
                // the action is kept, so the path may contain any characters.
                final String notiFilePathOrPkgActivityName = action.substring(action.indexOf(p_2.f("")) + 3);
                ScanResult result = new ScanResult();
                result.name = notiPkgName;
                result.path = notiFilePathOrPkgActivityName;
                JoinRequest.log(p_2.f(""), new StringBuilder().insert(0, p_2.f("")).append(notiPkgName).append(p_2.f("")).append(notiFilePathOrPkgActivityName).toString());
                if (action.startsWith(p_2.f(""))) {
                    // A package-name prefix decides between file removal (mark 4,
                    // DialogRemoveFile) and app uninstall (mark 3, DialogUnInstall).
                    if (notiPkgName.startsWith(p_2.f(""))) {
                        CardDetailClickListener.markResult(result, 4);
                        try {
                            Intent i = new Intent(getApplicationContext(), DialogRemoveFile.class);
                            // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started
                            // from a service context rather than from an activity.
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

                            // The dialog receives its target as the intent action: the file path
                            // here, the package name in the uninstall branch.
                            i.setAction(notiFilePathOrPkgActivityName);
                            i.putExtra(p_2.f(""), true);
                            startActivity(i);
                        } catch (Exception e) {
                            // If the dialog cannot start, the callback is told to continue as if
                            // the file step ended, so a queued removal sequence does not stall.
                            JoinRequest.logError(p_2.f(""), p_2.f(""));
                            if (CardDetailClickListener.callback != null) CardDetailClickListener.callback.onDialogRemoveFileRemoveNextFile(true);
                        }
                    } else {
                        CardDetailClickListener.markResult(result, 3);
                        try {
                            Intent i = new Intent(getApplicationContext(), DialogUnInstall.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            i.setAction(notiPkgName);
                            i.putExtra(p_2.f(""), false);
                            startActivity(i);


                        } catch (Exception e) {
                            JoinRequest.logError(p_2.f(""), p_2.f(""));
                            if (CardDetailClickListener.callback != null)
                                CardDetailClickListener.callback.onDialogUninstallRemoveNextAppFinished(false, null);
                        }
                    }
                    // The id is notiPkgName.hashCode(), so the code that posted the notification
                    // must have used the same string to build the id.
                    if (mNM != null)
                        mNM.cancel(notiPkgName.hashCode());
                } else if (action.startsWith(p_2.f(""))) {

                    // This branch marks the result in the same way but opens no dialog, and
                    // advances the callback straight away.
                    if (notiPkgName.startsWith(p_2.f(""))) {
                        CardDetailClickListener.markResult(result, 4);
                        if (CardDetailClickListener.callback != null) CardDetailClickListener.callback.onDialogRemoveFileRemoveNextFile(true);
                    } else {
                        CardDetailClickListener.markResult(result, 3);
                        if (CardDetailClickListener.callback != null)
                            CardDetailClickListener.callback.onDialogUninstallRemoveNextAppFinished(false, null);
                    }
                    if (mNM != null)
                        mNM.cancel(notiPkgName.hashCode());
                }
                Context context = getApplicationContext();
                NotificationManager manager = (NotificationManager) context.getSystemService(p_2.f(""));

                boolean usesSecondaryWarning = false;
                StatusBarNotification[] notis = null;

                // getActiveNotifications returns only this app's posted notifications.
                if (manager != null) notis = manager.getActiveNotifications();
                // 노티가 2개 이하 일 경우에만 보조 경고 노티 지운다.
                if (notis != null && notis.length < 3 && NotificationManagerCompat.from(context).areNotificationsEnabled()) usesSecondaryWarning = true;

                if (usesSecondaryWarning && manager != null) {
                    // As an int this hex literal is negative; it must equal the id that the
                    // secondary warning was posted under.
                    int HASH = 0xFF123456;

                    manager.cancel(HASH);
                }
            } else if (action != null && action.equals(p_2.f(""))) {
                // This branch reports uninstall completion with true and this app's own package
                // name rather than a parsed one.
                if (CardDetailClickListener.callback != null)
                    CardDetailClickListener.callback.onDialogUninstallRemoveNextAppFinished(true,getPackageName());
            }
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int i, int i1) {
        // Delegating keeps IntentService's default queuing, which stops the service once all
        // intents are handled.
        return super.onStartCommand(intent, i, i1);
    }
}
