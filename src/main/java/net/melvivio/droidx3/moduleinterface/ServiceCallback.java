package net.melvivio.droidx3.moduleinterface;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Hooks of the host app into the library's own screens (CardDetailClickListener.callback).
 */
public interface ServiceCallback {

    /** The remove-file dialogs are done; firstScan tells which tables they worked on. */
    void onDialogRemoveFileRemoveNextFile(boolean firstScan);

    /** The uninstall dialogs are done. */
    void onDialogUninstallRemoveNextAppFinished(boolean firstScan, String extra);

    /** The notification-service info screen has been created with these views. */
    void onActivityNotificationInfoOnCreate(Activity activity, TextView textView, ImageView imageView, View extra);

    /** The notification-service info screen shows info in textView. */
    void onActivityNotificationInfoGetInfo(Activity activity, String info, String extra, TextView textView);
}
