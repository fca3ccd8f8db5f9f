package net.melvivio.droidx3.manager;

import java.util.Map;

import net.melvivio.droidx3.engine.ScanResult;

/**
 * What the DroidX service reports to the app (set with DroidXServiceApi.setDXCallbackListener).
 * Negative results are errors; -100 means the engine is busy with another request.
 */
public interface DroidXCallbackListenerV2 {

    /** The engine has started: 0, or the engine's error, or the permission state code. */
    void callbackInit(int result);

    /** The engine update has ended. */
    void callbackUpdate(int result);

    /** Progress of an engine update: "current/total". */
    void measureUpdateEngine(String drxVersion);

    /** The rooting check has ended: 0 for none found. */
    void callbackRoot(int detectResult);

    /** A scan found nothing (0) or failed. */
    void callbackMalware(int result);

    /** A real-time scan found nothing (0) or failed. */
    void callbackRealTimeMalware(int result);

    /**
     * A scan has ended. kind is the table of the results (1 apps and 2 files of a first scan,
     * 3 and 4 of a later one), result the scan's count or error, scanResults the detections by
     * path or package.
     */
    void callbackMalwareResult(int kind, int result, Map<String, ScanResult> scanResults);

    /** Progress of a scan in percent, with the item being checked. */
    void updateProgress(int progress, String description);

    void callbackDetailMalware(int forRealTime);

    void callbackEngineVersion(String[] engineVersion, String[] drxVersion);
}
