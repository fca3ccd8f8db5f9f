package net.melvivio.droidx3.common;

import java.util.HashMap;
import java.util.Map;

import net.melvivio.droidx3.engine.ScanResult;

/**
 * Shared state of the DroidX service and its screens: the delay of the service's handler message,
 * the text of the notification-service info screen, and the hand-over of scan results to the
 * ScanStore tables (1 and 3 hold apps, 2 and 4 files; see DialogUnInstall / DialogRemoveFile).
 */
public final class CardDetailClickListener {
    /** Delay in ms of the message DroidXLibraryService.scheduleHandlerMessage posts. */
    public static long handlerDelay = 1000L;

    /** Text shown by ActivityNotificationServiceInfo; set by whoever starts that screen. */
    public static String info;

    private CardDetailClickListener() {
    }

    /**
     * Files result under its path in table kind, where the remove / uninstall dialogs pick it up.
     */
    public static void markResult(ScanResult result, int kind) {
        ScanStore.get(kind).put(result.path, result);
    }

    /**
     * The detections of table kind for the malware callback: path to whether the item can be
     * removed (status 1 is an item outside the system locations).
     */
    public static HashMap<String, Boolean> createMessageMap(int kind) {
        HashMap<String, Boolean> map = new HashMap<String, Boolean>();
        for (Map.Entry<String, ScanResult> entry : ScanStore.get(kind).entrySet()) {
            map.put(entry.getKey(), Boolean.valueOf(entry.getValue().status == 1));
        }
        return map;
    }
}
