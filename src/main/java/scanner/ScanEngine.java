package scanner;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;

import droidx.MalwareEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import log.Logger2;
import model.ScanState;

import net.melvivio.d3o.co.EngineHolder;
import net.melvivio.droidx3.common.CommonConfig;
import net.melvivio.droidx3.engine.EngineResultObserver;
import net.melvivio.droidx3.engine.RootingResult;
import net.melvivio.droidx3.engine.ScanResult;

/**
 * The DroidX engine's Java side. ScanController sets it up, registers itself as the observer and
 * asks for scans; each request runs on the engine's own thread, one after the other, and its
 * results go to the observer from there.
 *
 * The checks themselves belong to the native engine (BEngineJNI, driven by
 * net.melvivio.d3o.co.ScanTask), which this build does not have. Here the packages are judged by
 * the engine stand-in droidx.MalwareEngine against the pattern list in patterns; an apk file
 * counts as the package it holds, and other files are not judged.
 */
public final class ScanEngine implements EngineHolder {
    private static final String TAG = "ScanEngine";

    /** Code of a rooting finding of the su binary (as the native report summary gives it). */
    private static final int ROOTING_SU_BINARY = 8192;

    /** Deepest folder level a file scan goes down to. */
    private static final int MAX_FOLDER_DEPTH = 8;

    /** Usual places of the su binary on a rooted device. */
    private static final List<String> SU_PATHS = Arrays.asList("/system/bin/su", "/system/xbin/su", "/sbin/su",
            "/system/sbin/su", "/vendor/bin/su", "/su/bin/su", "/data/local/su", "/data/local/bin/su",
            "/data/local/xbin/su");

    /** The engine of the running service; the service clears it when it lets the engine go. */
    public static ScanEngine instance;
    /** The engine has started (registerObserver). */
    public static boolean engineReady;
    /** 1 asks the running request to stop. */
    public static volatile int stopFlag;
    public static int patternSize;
    public static String engineVersion = "";
    /** Package names the engine's patterns name as malware. An engine update or a test fills it. */
    public static final Set<String> patterns = new CopyOnWriteArraySet<String>();

    // Settings, from ScanController.
    public String engineDataPath;
    public int updatePort;
    public String updateUrl;
    public int numThread;
    public String engineFilterCachePath;
    public int maxLoadFileSizeKBytes;
    public int logLevel;
    public HashMap engineDefineParams;

    // Read by the native engine's jobs (d3o.co.ScanTask).
    public String updateHost = "";
    public String updateKey = "";
    public int updateFlags;
    /** The engine's data folder. */
    public String context;
    public Context appContext;
    /** Hooking-check findings the native engine reports: flag to "description,package". */
    public final Map rootingFindings = new ConcurrentHashMap();
    public int scanOption;

    public EngineResultObserver observer;
    private final ExecutorService worker = Executors.newSingleThreadExecutor();

    /**
     * Starts the engine for observer, whose onInitializeComplete follows from the engine's thread.
     */
    public final void registerObserver(Context ctx, final EngineResultObserver engineObserver) {
        appContext = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        observer = engineObserver;
        if (engineDataPath != null && engineDataPath.length() > 0) {
            context = engineDataPath;
        } else {
            context = appContext.getFilesDir().getPath();
        }
        updateHost = updateUrl != null ? updateUrl : "";
        instance = this;
        worker.execute(new Runnable() {
            @Override
            public void run() {
                stopFlag = 0;
                engineReady = true;
                CommonConfig.engineVersion = engineVersion;
                Logger2.debug(TAG, "engine started for " + engineObserver.getPackagename());
                engineObserver.onInitializeComplete(0);
            }
        });
    }

    /** Scans the installed packages; userAppsOnly leaves the system's own out. */
    public final void scanInstalledPackages(final boolean userAppsOnly) {
        submit(new Runnable() {
            @Override
            public void run() {
                finishScan(checkInstalled(userAppsOnly));
            }
        });
    }

    /** Scans one installed package. */
    public final void scanOnePackage(final String packageName, final boolean withProgress) {
        submit(new Runnable() {
            @Override
            public void run() {
                finishScan(checkPackage(packageName, withProgress));
            }
        });
    }

    /** Scans the files of a folder and its subfolders. */
    public final void scanOneDirectory(final String folderPath) {
        submit(new Runnable() {
            @Override
            public void run() {
                finishScan(checkFiles(folderPath == null ? null : new File(folderPath)));
            }
        });
    }

    /** Scans the files of the shared storage. */
    public final void scanAllFiles() {
        submit(new Runnable() {
            @Override
            public void run() {
                finishScan(checkFiles(Environment.getExternalStorageDirectory()));
            }
        });
    }

    /** Scans one file. */
    public final void scanOneFile(final String filePath) {
        submit(new Runnable() {
            @Override
            public void run() {
                finishScan(checkFiles(filePath == null ? null : new File(filePath)));
            }
        });
    }

    /**
     * Looks for traces of rooting; the observer's onRootingScanComplete gets one finding, or none.
     */
    public final void checkRooting() {
        submit(new Runnable() {
            @Override
            public void run() {
                List<String> traces = MalwareEngine.findRootTraces(SU_PATHS);
                List<RootingResult> results = new ArrayList<RootingResult>();
                if (!traces.isEmpty()) {
                    RootingResult finding = new RootingResult();
                    finding.resultCode = ROOTING_SU_BINARY;
                    finding.packageName = traces.get(0);
                    finding.description = "su";
                    results.add(finding);
                }
                EngineResultObserver current = observer;
                if (current != null && stopFlag == 0) {
                    current.onRootingScanComplete(results);
                }
            }
        });
    }

    /**
     * Stops the running request and lets the observer go.
     */
    public final void actionStop() {
        stopFlag = 1;
        engineReady = false;
        observer = null;
    }

    /** Hands a progress step (type 12) to the observer. */
    public final void postProgress(ScanState state) {
        EngineResultObserver current = observer;
        if (current != null) {
            current.onProgressVirusScan(state.progress, state.totalCount, state.target);
        }
    }

    /** Logs a change of the engine's status. */
    public static void notifyStatus(int status, String message) {
        Logger2.info(TAG, "status " + status + " " + message);
    }

    /**
     * Reads the native engine's report on one package (BEngineJNI.ScanPackage: key, node, result and
     * result set, separated by spaces). Result 2 means the package was found changed: result is
     * returned marked as a detection. Otherwise null.
     */
    public static ScanResult parseScanReport(ScanEngine engine, String report, ScanResult result) {
        String[] fields = report.trim().split(" ");
        if (fields.length < 3 || !"2".equals(fields[2])) {
            return null;
        }
        result.category = 1;
        if (result.path != null && !result.path.startsWith("/system/")) {
            result.status = 1;
        }
        return result;
    }

    private void submit(Runnable request) {
        if (!engineReady) {
            Logger2.warn(TAG, "engine not started");
        }
        stopFlag = 0;
        worker.execute(request);
    }

    private void finishScan(List<ScanResult> results) {
        EngineResultObserver current = observer;
        if (current != null) {
            current.onScanComplete(stopFlag == 1 ? new ArrayList<ScanResult>() : results);
        }
    }

    private List<ScanResult> checkInstalled(boolean userAppsOnly) {
        List<ApplicationInfo> apps;
        try {
            apps = appContext.getPackageManager().getInstalledApplications(0);
        } catch (Exception e) {
            Logger2.error(TAG, "package list: " + e.getMessage());
            return failure(-3);
        }
        if (apps == null) {
            return failure(-2);
        }
        Map<String, String> paths = new LinkedHashMap<String, String>();
        Map<String, Boolean> removable = new HashMap<String, Boolean>();
        for (ApplicationInfo app : apps) {
            boolean system = (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
            if (userAppsOnly && system) {
                continue;
            }
            paths.put(app.packageName, app.sourceDir);
            removable.put(app.packageName, Boolean.valueOf(!system));
        }
        return judge(paths, removable, true);
    }

    private List<ScanResult> checkPackage(String packageName, boolean withProgress) {
        ApplicationInfo app;
        try {
            app = appContext.getPackageManager().getApplicationInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            Logger2.debug(TAG, "not installed: " + packageName);
            return new ArrayList<ScanResult>();
        }
        boolean system = (app.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
        return judge(Collections.singletonMap(packageName, app.sourceDir),
                Collections.singletonMap(packageName, Boolean.valueOf(!system)), withProgress);
    }

    /** The apk files under target (or target itself), judged as the packages they hold. */
    private List<ScanResult> checkFiles(File target) {
        if (target == null || !target.exists()) {
            return failure(-1);
        }
        List<File> apks = new ArrayList<File>();
        collectApks(target, 0, apks);
        PackageManager pm = appContext.getPackageManager();
        Map<String, String> paths = new LinkedHashMap<String, String>();
        Map<String, Boolean> removable = new HashMap<String, Boolean>();
        for (File apk : apks) {
            PackageInfo info = null;
            try {
                info = pm.getPackageArchiveInfo(apk.getPath(), 0);
            } catch (Exception e) {
                Logger2.debug(TAG, "not an apk: " + apk.getPath());
            }
            if (info != null && info.packageName != null) {
                paths.put(info.packageName, apk.getPath());
                removable.put(info.packageName, Boolean.TRUE);
            }
        }
        return judge(paths, removable, true);
    }

    private static void collectApks(File file, int depth, List<File> apks) {
        if (stopFlag == 1) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = depth < MAX_FOLDER_DEPTH ? file.listFiles() : null;
            if (children != null) {
                for (File child : children) {
                    collectApks(child, depth + 1, apks);
                }
            }
        } else if (file.getName().toLowerCase().endsWith(".apk")) {
            apks.add(file);
        }
    }

    /**
     * Hands the packages to the engine stand-in with the pattern list and turns its verdicts into
     * the engine's results: one ScanResult per flagged package (category 1, malware; status 1 when
     * the user can remove it), with a progress step per package when withProgress.
     */
    private List<ScanResult> judge(Map<String, String> paths, Map<String, Boolean> removable, boolean withProgress) {
        Map<String, Boolean> verdicts = MalwareEngine.scan(new ArrayList<String>(paths.keySet()), patterns);
        List<ScanResult> results = new ArrayList<ScanResult>();
        int total = verdicts.size();
        int done = 0;
        for (Map.Entry<String, Boolean> verdict : verdicts.entrySet()) {
            if (stopFlag == 1) {
                return new ArrayList<ScanResult>();
            }
            String name = verdict.getKey();
            done++;
            if (withProgress) {
                ScanState step = new ScanState();
                step.type = 12;
                step.totalCount = total;
                step.progress = done;
                step.target = name;
                postProgress(step);
            }
            if (verdict.getValue().booleanValue()) {
                ScanResult detection = new ScanResult();
                detection.name = name;
                String path = paths.get(name);
                detection.path = path != null ? path : name;
                detection.status = Boolean.TRUE.equals(removable.get(name)) ? 1 : 0;
                detection.category = 1;
                results.add(detection);
                Logger2.debug(TAG, "detected " + name + " " + detection.path);
            }
        }
        return results;
    }

    /** A result list holding only the error code (status below 0). */
    private static List<ScanResult> failure(int code) {
        List<ScanResult> results = new ArrayList<ScanResult>();
        ScanResult error = new ScanResult();
        error.status = code;
        results.add(error);
        return results;
    }
}
