package net.melvivio.droidx3.common;

/**
 * Switches of the DroidX service for this app.
 */
public final class c_2 {
    /**
     * The library shows its own uninstall / remove dialogs for detections (requests 32 and 33)
     * instead of handing them to the app's callbackMalwareResult. This app handles them itself.
     */
    public static boolean n = false;

    /** The service shows its start notice when it is bound (ScanTask action 0). */
    public static boolean d = false;

    /** The storage permission counts in the permission state that callbackInit reports. */
    public static boolean q = false;

    /** Reset to 0 by the app each time it asks for a new scan of the installed apps. */
    public static int o = 0;

    private c_2() {
    }
}
