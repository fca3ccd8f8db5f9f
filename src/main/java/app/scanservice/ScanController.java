/*
 * Connects the scan engine's callbacks to DroidXLibraryService. It builds and configures a
 * ScanEngine, starts scans by mode, and turns the engine's progress, result, update, rooting and
 * init callbacks into handler Bundles or listener calls. The busy flag gates the scan flow:
 * startScan sets it, and the two completion callbacks clear it and ignore results that arrive
 * while it is false. Requests made while busy are kept only for modes 64 and 65, and dispatchNext
 * replays them one at a time after a scan ends. scanMode and cancelRequested are set when a scan
 * starts, and they decide which state code, store and message the completion path produces.
 */
package app.scanservice;

import android.content.Context;
import android.os.Bundle;

import log.Logger2;
import scanner.ScanEngine;
import status.EngineStatus;
import com.google.firebase.messaging.p_2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;

import net.melvivio.droidx3.common.CardDetailClickListener;
import net.melvivio.droidx3.common.DroidXState;
import net.melvivio.droidx3.common.ScanStore;
import net.melvivio.droidx3.common.a_2;
import net.melvivio.droidx3.common.c_2;
import net.melvivio.droidx3.engine.EngineResultObserver;
import net.melvivio.droidx3.engine.RootingResult;
import net.melvivio.droidx3.engine.ScanResult;
import net.melvivio.droidx3.library.com.torbelio.cashbeecharge.DroidXLibraryService;
import net.melvivio.droidx3.manager.DroidXCallbackListenerV2;

public final class ScanController implements EngineResultObserver {
    public final DroidXLibraryService service;
    public final Context context;
    public ScanEngine engine;
    /**
     * Starts at 17, the installed-package mode, and is overwritten by each startScan; the progress
     * and completion callbacks read it to route results.
     */
    public int scanMode = 17;
    /**
     * True from startScan until a completion callback clears it; while it is true, new requests
     * are queued or dropped.
     */
    public boolean busy = false;
    public final String packageName;
    /**
     * Holds startScan's isBackground argument. On completion it selects state 3 and, when nothing
     * was found, a dispatchNext instead of a listener callback. Replays from the queue always pass
     * false.
     */
    public boolean cancelRequested = false;
    /**
     * Each entry maps a_2.o to the mode and either a_2.r (mode 64) or a_2.z (mode 65) to the path.
     */
    public final LinkedBlockingQueue<HashMap<String, Object>> pending = new LinkedBlockingQueue<>();
    /**
     * Written with the total count by onProgressVirusScan and with a lone negative result status
     * by onScanComplete; sent under a_2.e.
     */
    public int lastError = 0;

    public ScanController(DroidXLibraryService parentService, Context ctx) {
        this.service = parentService;
        this.engine = null;
        this.context = ctx;
        this.packageName = parentService.getPackageName();
        // Built once packageName is set; EngineStatus is moved to state d only after the engine
        // exists.
        this.engine = constructEngineInstance();
        EngineStatus.engineState = DroidXState.EngineState.d;
    }

    /**
     * Uses fixed settings: 8 threads, port 443, log level 2, a zero size limit and an empty define
     * map; paths and the URL come from p_2.f and ScanResult.decodeString.
     */
    private ScanEngine constructEngineInstance() {
        ScanEngine instance = new ScanEngine();
        instance.engineDataPath = p_2.f("");
        instance.updatePort = 443;
        instance.updateUrl = ScanResult.decodeString("");
        instance.numThread = 8;
        instance.engineFilterCachePath = p_2.f("");
        instance.maxLoadFileSizeKBytes = 0;
        instance.logLevel = 2;
        instance.engineDefineParams = new HashMap<>();
        return instance;
    }

    @Override
    public final String getPackagename() {
        // Never returns null; an absent package name yields an empty string.
        return packageName != null ? packageName : "";
    }

    @Override
    public final void startEngineAction(int mode) {
    }

    @Override
    public final void onProgressVirusScan(int completed, int total, String target) {
        DroidXCallbackListenerV2 listener = service.callbackListener;
        if (listener != null) {
            // Defaults to 100 when total is 0 or negative, which avoids a division by zero. For
            // example, 3 of 8 gives 300/8 = 37, and a count above total is clamped to 100.
            int percentage = 100;
            if (total > 0) {
                lastError = total;
                int computed = (100 * completed) / total;
                percentage = computed <= 100 ? computed : 100;
            }
            // Mode 21 still records the total but sends no progress update.
            if (scanMode == 21) {
                return;
            }
            listener.updateProgress(percentage, target);
        }
    }

    @Override
    public final void onSingleScanComplete(ScanResult result) {
        // Forwards the first single result only while busy. The message code is 96 (80 + 0x10);
        // the flag is false for mode 64, true for mode 19 (16 + 2 + 1), and absent for other
        // modes.
        if (busy) {
            Bundle bundle = new Bundle();
            bundle.putInt(a_2.j, 80 + 0x10);
            bundle.putInt(a_2.h, scanMode);
            if (scanMode == 64) {
                bundle.putBoolean(a_2.w, false);
            } else if (scanMode == 16 + 0x02 + 0x01) {
                bundle.putBoolean(a_2.w, true);
            }
            bundle.putSerializable(a_2.x, result);
            service.sendToHandler(bundle);
            busy = false;
        }
    }

    @Override
    public final void onScanComplete(List rawResults) {
        // Late or repeated completions are ignored. busy is cleared first so that a dispatchNext
        // below can start a new scan instead of queueing it again.
        if (!busy) return;
        busy = false;
        // A null list is treated as empty, so the size checks below take their no-results paths.
        List<ScanResult> results = rawResults != null ? (List<ScanResult>) rawResults : new ArrayList<>();

        // With c_2.n set, only modes 17, 18, 65 and 19 produce anything; any other mode just ends
        // with busy cleared.
        if (c_2.n) {
            switch (scanMode) {
                // Mode 17. With detections it sets state 3 on cancel or 1 otherwise, fills store 1
                // and sends code 32 with flag true. With none it replays the queue on cancel, or
                // else reports 0 and schedules a handler message; without a listener nothing
                // happens.
                case 0x00 + 0x01 + 0x10: {
                    if (results.size() > 0) {
                        if (cancelRequested) {
                            service.state = 3;
                        } else {
                            service.state = 1;
                        }
                        reportDetections(1, results);
                        Bundle data = new Bundle();
                        data.putInt(a_2.j, 32);
                        data.putBoolean(a_2.w, true);
                        service.sendToHandler(data);
                    } else if (service.callbackListener != null) {
                        if (cancelRequested) {
                            dispatchNext();
                        } else {
                            service.callbackListener.callbackMalware(0x00 + 0x00 + 0x00);
                            DroidXLibraryService.scheduleHandlerMessage(service);
                        }
                    }
                    break;
                }
                // Mode 18 follows the mode 17 path but uses store 2 and code 33.
                case 16 + 0x00 + 0x02: {
                    if (results.size() > 0) {
                        if (cancelRequested) {
                            service.state = 0x01 + 0x01 + 0x01;
                        } else {
                            service.state = 1;
                        }
                        reportDetections(2, results);
                        Bundle data = new Bundle();
                        data.putInt(a_2.j, 33);
                        data.putBoolean(a_2.w, true);
                        service.sendToHandler(data);
                    } else if (service.callbackListener != null) {
                        if (cancelRequested) {
                            dispatchNext();
                        } else {
                            service.callbackListener.callbackMalware(0x00 + 0x00 + 0x00);
                            DroidXLibraryService.scheduleHandlerMessage(service);
                        }
                    }
                    break;
                }
                // Mode 65 sets state 2 whatever cancelRequested is, uses store 4 and flag false.
                // With nothing found it reports 0 as real-time malware and then moves to the next
                // queued request.
                case 65: {
                    if (results.size() > 0) {
                        service.state = 0x01 + 0x01;
                        reportDetections(0x02 + 0x02, results);
                        Bundle data = new Bundle();
                        data.putInt(a_2.j, 33);
                        data.putBoolean(a_2.w, false);
                        service.sendToHandler(data);
                    } else if (service.callbackListener != null) {
                        service.callbackListener.callbackRealTimeMalware(0x00 + 0x00 + 0x00);
                        service.scanController.dispatchNext();
                    }
                    break;
                }
                // Mode 19 with detections sets state 3 or 1 and fills store 4, then sends code 33
                // with flag false.
                case 19: {
                    if (results.size() > 0) {
                        if (c_2.n) {
                            if (cancelRequested) {
                                service.state = 3;
                            } else {
                                service.state = 1;
                            }
                            reportDetections(0x00 + 0x02 + 0x02, results);
                            Bundle data = new Bundle();
                            data.putInt(a_2.j, 33);
                            data.putBoolean(a_2.w, false);
                            service.sendToHandler(data);
                        } else {
                            service.state = 1;
                            for (ScanResult r : results) {
                                CardDetailClickListener.markResult(r, 0x00 + 0x02);
                            }
                            Bundle data = new Bundle();
                            data.putInt(a_2.j, 80);
                            data.putInt(a_2.h, scanMode);
                            data.putInt(a_2.e, lastError);
                            data.putBoolean(a_2.w, true);
                            service.sendToHandler(data);
                        }
                    } else if (service.callbackListener != null) {
                        if (cancelRequested) {
                            dispatchNext();
                        } else {
                            service.callbackListener.callbackMalware(0x00 + 0x00 + 0x00);
                            DroidXLibraryService.scheduleHandlerMessage(service);
                        }
                    }
                    break;
                }
            }
        } else {
            // A cancel takes precedence over mode 21 when the state code is chosen.
            if (cancelRequested) {
                service.state = 3;
            } else if (scanMode == 21) {
                service.state = 4;
            } else {
                service.state = 1;
            }

            // Modes 17 and 21 go to store 1, modes 18 and 19 to store 2, and mode 65 to store 4;
            // mode 64 reports nothing.
            switch (scanMode) {
                case 0x00 + 0x01 + 0x10:
                case 21:
                    reportDetections(1, results);
                    break;
                case 0x00 + 0x02 + 0x10:
                case 0x00 + 0x02 + 0x11:
                    reportDetections(2, results);
                    break;
                case 65:
                    reportDetections(4, results);
                    break;
            }

            // The last clause makes this true for every mode except 65; for example mode 64 gives
            // true and mode 65 gives false.
            boolean hasMalware = (scanMode == 17
                    || scanMode == 21
                    || scanMode == 0x00 + 0x02 + 0x10
                    || scanMode == 0x00 + 0x02 + 0x11
                    || scanMode != 65);

            // Only a single result with a negative status is copied; otherwise lastError keeps its
            // earlier value, such as a progress total.
            if (results.size() == 1 && results.get(0).status <= -1) {
                lastError = results.get(0).status;
            }

            // This branch always sends one code 80 message, even when the result list is empty.
            Bundle data = new Bundle();
            data.putInt(a_2.j, 80);
            data.putInt(a_2.h, scanMode);
            data.putInt(a_2.e, lastError);
            data.putBoolean(a_2.w, hasMalware);
            service.sendToHandler(data);
        }
    }

    // Scan operations
    public final void startScan(int mode, boolean isBackground, String folderPath) {
        // busy, scanMode and cancelRequested are set before the engine call because the completion
        // callbacks read them. Mode 18 ignores folderPath.
        if (!busy) {
            busy = true;
            scanMode = mode;
            cancelRequested = isBackground;
            ScanEngine scanEngine = engine;
            switch (mode) {
                case 17:
                    scanEngine.scanInstalledPackages(true);
                    break;
                case 65:
                    scanEngine.scanOneDirectory(folderPath);
                    break;
                case 18:
                    scanEngine.scanAllFiles();
                    break;
                case 19:
                    // A path that is not a directory, including one that does not exist, goes to
                    // scanOneFile.
                    File f = new File(folderPath);
                    if (f.isDirectory()) {
                        scanEngine.scanOneDirectory(folderPath);
                    } else {
                        Logger2.debug(p_2.f(""),
                                p_2.f("") + folderPath);
                        scanEngine.scanOneFile(folderPath);
                    }
                    break;
                case 64:
                    scanEngine.scanOnePackage(folderPath, true);
                    break;
            }
        } else {
            // A scan is running: package and directory requests are queued for later
            Logger2.warn("", p_2.f(""));
            // Any mode other than 64 or 65 requested while busy is dropped after the warning.
            HashMap<String, Object> queue = new HashMap<>();
            queue.put(a_2.o, mode);
            if (mode == 64) {
                queue.put(a_2.r, folderPath);
                pending.offer(queue);
            } else if (mode == 65) {
                queue.put(a_2.z, folderPath);
                pending.offer(queue);
            }
        }
    }

    public final void dispatchNext() {
        // The null check after poll covers another thread taking the entry between peek and poll.
        if (pending.peek() != null) {
            HashMap<String, Object> queued = pending.poll();
            if (queued != null) {
                // The request is replayed with isBackground false; if a scan is running again,
                // startScan puts it back at the tail.
                int opType = (int) queued.get(a_2.o);
                if (opType == 64) {
                    String path = (String) queued.get(a_2.r);
                    service.scanController.startScan(opType, false, path);
                } else if (opType == 65) {
                    String path = (String) queued.get(a_2.z);
                    service.scanController.startScan(opType, false, path);
                }
            }
        }
    }

    /**
     * Clears stores 1 to 3, then marks each result whose category is below 2 into the store for
     * scanType. It stops at the first negative status. Example: [status 0 cat 0, status 0 cat 3,
     * status -2] marks the first, skips the second, and ends with detected true and maxStatus -2.
     */
    public final void reportDetections(int scanType, List<ScanResult> results) {
        ScanStore.get(0x01).clear();
        ScanStore.get(0000000000 + 0000000000 + 2).clear();
        ScanStore.get(3).clear();
        int maxStatus = 0;
        boolean detected = false;

        for (ScanResult r : results) {
            if (r.status <= -1) {
                detected = true;
                maxStatus = r.status;
                break;
            }
            if (r.category < 2) {
                CardDetailClickListener.markResult(r, scanType);
            }
        }

        // Fires only under c_2.n with a listener, and only when the store is empty or an error was
        // seen. State 1 reports malware, state 2 reports real-time malware and replays the queue,
        // and state 3 calls nothing. maxStatus is 0 when there was no error.
        if (c_2.n && (ScanStore.get(scanType).keySet().size() == 0 || detected) && service.callbackListener != null) {
            int st = service.state;
            switch (st) {
                case 1:
                    service.callbackListener.callbackMalware(maxStatus);
                    break;
                case 0x00 + 0x00 + 0x02:
                    service.callbackListener.callbackRealTimeMalware(maxStatus);
                    dispatchNext();
                    break;
            }
        }
    }

    @Override
    public final void onUpdateComplete(int engineId) {
        // Engine id 2 maps to 1 and any other id maps to 0; this is sent with code 4.
        int result = (engineId == 2) ? 1 : 0;
        Bundle data = new Bundle();
        data.putInt(a_2.j, 4);
        data.putInt(a_2.e, result);
        service.sendToHandler(data);
    }

    @Override
    public final void onMeasureEngineUpdateFilesize(int current, int total) {
        // The guard skips reports with no known total; the message is current, a separator and
        // total joined as one string.
        if (service.callbackListener != null && total > 0) {
            service.callbackListener.measureUpdateEngine(current + p_2.f("") + total);
        }
    }

    @Override
    public final void onReceiveExtraIntArrayValue(int type, String filename, int[] values) {
    }

    @Override
    public final void onRootingCheckComplete(List results) {
        // 4 means nothing was found and becomes 0 at the end. Matches can only lower the status: 2
        // for the first description, 1 or 3 for the second depending on the package suffix, and 3
        // for the last two. A negative code replaces it outright, and because each check needs
        // status above its threshold, later matches cannot raise it again. Example: matches giving
        // 3 then 1 end at 1.
        int status = 4;
        if (results != null && !results.isEmpty()) {
            for (RootingResult res : (List<RootingResult>) results) {
                int code = res.resultCode;
                if (code < 0) {
                    status = code;
                    continue;
                }
                String desc = res.description;
                if (desc.equals(p_2.f(""))) {
                    if (status > 0x01 + 0x01) status = 0x00 + 0x02;
                } else if (desc.equals(p_2.f(""))) {
                    if (res.packageName.endsWith(p_2.f(""))) {
                        if (status > 0x01) status = 0x01;
                    } else if (status > 0x02 + 0x01) status = 0x02 + 0x01;
                } else if (desc.equals(p_2.f("")) || desc.equals(p_2.f(""))) {
                    if (status > 0x00 + 0x00 + 0x03) status = 0x00 + 0x00 + 0x03;
                }
            }
        }
        if (status == 4) status = 0x00 + 0x00 + 0x00;
        if (service.callbackListener != null) service.callbackListener.callbackRoot(status);
    }

    @Override
    public final void onRootingScanComplete(List results) {
        int status;
        if (results != null && !results.isEmpty()) {
            Logger2.debug("",
                    p_2.f("") + results.size());
            // Only the first entry's code is reported.
            status = ((RootingResult) results.get(0)).resultCode;
        } else {
            Logger2.debug("",
                    p_2.f(""));
            status = 0x00 + 0x00 + 0x00;
        }
        if (service.callbackListener != null) service.callbackListener.callbackRoot(status);
    }

    @Override
    public final void onInitializeComplete(int result) {
        // Without a notifier the result is dropped.
        if (service.notifier != null) {
            service.notifier.onInitializeComplete(result);
        }
    }
}
