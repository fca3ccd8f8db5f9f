package net.melvivio.droidx3.common;

import java.util.HashMap;

import net.melvivio.droidx3.engine.ScanResult;
import net.melvivio.droidx3.moduleinterface.ServiceCallback;

/**
 * Shared state of the DroidX service and its screens: the delay of the service's handler message,
 * the text of the notification-service info screen, the host app's hooks, and the hand-over of scan results to the
 * ScanStore tables (1 and 3 hold apps, 2 and 4 files; see DialogUnInstall / DialogRemoveFile).
 */
public final class CardDetailClickListener {
    /** Delay in ms of the message DroidXLibraryService.scheduleHandlerMessage posts. */
    public static long handlerDelay = 1000L;

    /** Text shown by ActivityNotificationServiceInfo; set by whoever starts that screen. */
    public static String info;

    /** The host app's hooks into the library's screens; null when the app set none. */
    public static ServiceCallback callback;

    private CardDetailClickListener() {
    }

    /**
     * Files result under its path in table kind, where the remove / uninstall dialogs pick it up.
     */
    public static void markResult(ScanResult result, int kind) {
        ScanStore.get(kind).put(result.path, result);
    }

    /**
     * The detections of table kind for the malware callback, by path: the app reads each result's
     * package name (CallbackAdapter.callbackMalwareResult).
     */
    public static HashMap<String, ScanResult> createMessageMap(int kind) {
        return new HashMap<String, ScanResult>(ScanStore.get(kind));
    }
}
