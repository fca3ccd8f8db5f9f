package net.melvivio.droidx3.notification;

import formatting.AmountFormatter;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.service.notification.StatusBarNotification;

import kotlin.collections.NotificationUtils;

import finder.ViewFinder;

import net.melvivio.droidx3.common.CardDetailClickListener;
import net.melvivio.droidx3.common.JoinRequest;
import net.melvivio.droidx3.engine.ScanResult;
import net.melvivio.droidx3.view.DialogRemoveFile;
import net.melvivio.droidx3.view.DialogUnInstall;

import ads.AdImageSet;

public class NotificationActionIntentService extends IntentService {

    static {
        ViewFinder.decodeString("");
    }

    public NotificationActionIntentService() {
        super(AdImageSet.decodeString(""));
    }

    @Override
    public final void onHandleIntent(Intent intent) {
        if (intent == null) {
            return;
        }

        NotificationManager mNM = (NotificationManager) getApplicationContext().getSystemService(ViewFinder.decodeString(""));
        String action = intent.getAction();
        if (action != null) {
            if (action.contains(AdImageSet.decodeString("")) && action.contains(ViewFinder.decodeString(""))) {
                final String notiPkgName = action.substring(action.indexOf(AdImageSet.decodeString("")) + 3, action.indexOf(ViewFinder.decodeString("")));
                final String notiFilePathOrPkgActivityName = action.substring(action.indexOf(AdImageSet.decodeString("")) + 3);
                ScanResult result = new ScanResult();
                result.name = notiPkgName;
                result.path = notiFilePathOrPkgActivityName;
                JoinRequest.log(ViewFinder.decodeString(""), new StringBuilder().insert(0, AdImageSet.decodeString("")).append(notiPkgName).append(ViewFinder.decodeString("")).append(notiFilePathOrPkgActivityName).toString());
                if (action.startsWith(AdImageSet.decodeString(""))) {
                    if (notiPkgName.startsWith(ViewFinder.decodeString(""))) {
                        CardDetailClickListener.markResult(result, 4);
                        try {
                            Intent i = new Intent(getApplicationContext(), DialogRemoveFile.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);

                            i.setAction(notiFilePathOrPkgActivityName);
                            i.putExtra(AdImageSet.decodeString(""), true);
                            startActivity(i);
                        } catch (Exception e) {
                            JoinRequest.logError(ViewFinder.decodeString(""), AdImageSet.decodeString(""));
                            if (ViewFinder.callback != null) ViewFinder.callback.onDialogRemoveFileRemoveNextFile(true);
                        }
                    } else {
                        CardDetailClickListener.markResult(result, 3);
                        try {
                            Intent i = new Intent(getApplicationContext(), DialogUnInstall.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                                    Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            i.setAction(notiPkgName);
                            i.putExtra(ViewFinder.decodeString(""), false);
                            startActivity(i);


                        } catch (Exception e) {
                            JoinRequest.logError(AdImageSet.decodeString(""), ViewFinder.decodeString(""));
                            if (ViewFinder.callback != null)
                                ViewFinder.callback.onDialogUninstallRemoveNextAppFinished(false, null);
                        }
                    }
                    if (mNM != null)
                        mNM.cancel(notiPkgName.hashCode());
                } else if (action.startsWith(AdImageSet.decodeString(""))) {

                    if (notiPkgName.startsWith(ViewFinder.decodeString(""))) {
                        CardDetailClickListener.markResult(result, 4);
                        if (ViewFinder.callback != null) ViewFinder.callback.onDialogRemoveFileRemoveNextFile(true);
                    } else {
                        CardDetailClickListener.markResult(result, 3);
                        if (ViewFinder.callback != null)
                            ViewFinder.callback.onDialogUninstallRemoveNextAppFinished(false, null);
                    }
                    if (mNM != null)
                        mNM.cancel(notiPkgName.hashCode());
                }
                Context context = getApplicationContext();
                NotificationManager manager = (NotificationManager) context.getSystemService(AmountFormatter.decodeString(""));

                boolean usesSecondaryWarning = false;
                StatusBarNotification[] notis = null;

                if (manager != null) notis = manager.getActiveNotifications();
                // 노티가 2개 이하 일 경우에만 보조 경고 노티 지운다.
                if (notis != null && notis.length < 3 && NotificationUtils.isEnabled(context)) usesSecondaryWarning = true;

                if (usesSecondaryWarning && manager != null) {
                    int HASH = 0xFF123456;

                    manager.cancel(HASH);
                }
            } else if (action != null && action.equals(AdImageSet.decodeString(""))) {
                if (ViewFinder.callback != null)
                    ViewFinder.callback.onDialogUninstallRemoveNextAppFinished(true,getPackageName());
            }
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int i, int i1) {
        return super.onStartCommand(intent, i, i1);
    }
}
