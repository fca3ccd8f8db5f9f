package net.melvivio.droidx3.common;

import com.google.firebase.messaging.p_2;

/**
 * Keys of the bundles that carry requests and results to the DroidX service's handler
 * (DroidXLibraryService.sendMessage / sendToHandler, read by androidx.appcompat.app.f), and of the
 * entries of ScanController's queue of waiting scans. Keys that share a bundle must differ.
 */
public final class a_2 {
    /** The request: 0 notice, 1 engine start, 2 rooting check, 4 update done, 17/18/19/64/65 scans,
     *  32/33 detection dialogs, 80 scan done. Also the intent extra DroidXLibraryService reads. */
    public static final String j = "what";
    /** The scan mode a result belongs to. */
    public static final String h = "scanMode";
    /** Whether the results belong to a first scan (tables 1 and 2) rather than a later one (3 and 4). */
    public static final String w = "firstScan";
    /** A single ScanResult. */
    public static final String x = "scanResult";
    /** The result code: engine update result, or the scan's count / error code. */
    public static final String e = "result";
    /** Scan mode of a queued scan. */
    public static final String o = "queuedMode";
    /** Package name of a queued package scan. */
    public static final String r = "packageName";
    /** Folder or file path of a queued or requested folder scan. */
    public static final String z = "folderPath";
    /** Layout resource of the service's start notice (ScanTask action 0). */
    public static final String n = p_2.f("");

    private a_2() {
    }
}
