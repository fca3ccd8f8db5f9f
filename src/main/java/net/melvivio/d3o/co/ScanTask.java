/*
 * Runs one scan job on its own thread and leaves the outcome in a shared ScanState for registered
 * listeners. The constructor fixes the engine, context, job type and a payload whose meaning
 * depends on that type. run() calls runScan(), which picks a branch by state.type: engine update
 * (10), rooting checks (9 and 11), running-process scan (1), single package scan (13), APK file
 * scan (14), or a native object scan for the other accepted types. Progress goes to the engine as
 * separate ScanState objects of type 12. notifyListeners() runs in run()'s finally block, so
 * listeners are called after early returns and caught exceptions alike.
 */
package net.melvivio.d3o.co;

import com.google.firebase.messaging.p_2;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import model.ScanState;

import app.wrapper.AppPrefs;

import scanner.ScanEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import net.melvivio.droidx3.common.CommonConfig;
import log.Logger2;
import net.melvivio.droidx3.engine.RootingResult;
import net.melvivio.droidx3.engine.ScanResult;
import net.melvivio.droidx3.engine.bengine.BEngineJNI;

/**
 * 스캔 타스크
 */
public final class ScanTask extends Thread {

    /**
     * Job input read according to state.type: a folder path String for 4, an ArrayList of package
     * names for 5, a list of RunningAppProcessInfo for 1, a String array of name and path for 13,
     * an APK path String for 14 and an EngineHolder for 11.
     */
    public final Object payload;
    /**
     * Source of the update host, port, key and flags, the scan option, the rooting findings map
     * and postProgress; runScan also reads and writes static fields on ScanEngine.
     */
    public final ScanEngine engine;
    /**
     * Starts empty; being copy-on-write, notifyListeners can iterate while other threads add or
     * remove entries. notifyListeners casts every element to EventDialogHost, so any other object
     * here makes that loop throw ClassCastException.
     */
    public final CopyOnWriteArraySet listeners;
    /**
     * The single result object this task fills in place; listeners get the task itself and read
     * results, counts and status codes from here.
     */
    public final ScanState state;
    public final Context context;

    /**
     * Does not start the thread; only listeners present in the set when run() finishes are
     * notified.
     */
    public ScanTask(ScanEngine engine, Context context0, int type, Object payload0) {
        super();

        listeners = new CopyOnWriteArraySet();

        this.engine = engine;
        context = context0;
        payload = payload0;

        state = new ScanState();
        state.type = type;
    }

    /**
     * Hands the native engine one record per non-system installed app, with one PackageBuild call
     * before the loop and one after it. Returns 0 on success, -1 when there is no package manager,
     * -2 when the app list is null and -3 when querying throws. runScan treats any nonzero value
     * as failure and ends the object scan.
     */
    public final int reportUserApps() {
        PackageManager pm;
        List packageInfos;
        try {
            pm = context.getPackageManager();
            if ( pm == null)
                return -1;
            // Flags 0 asks for no extra metadata; only packageName, sourceDir and flags are read
            // below.
            packageInfos = context.getPackageManager().getInstalledApplications( 0);
        } catch ( Exception e) {
            e.printStackTrace();
            return -3;
        }
        if (packageInfos == null)
            return -2;

        String empty = "";
        StringBuilder packageNameList;
        ApplicationInfo applicationInfo;

        // Opening call sent before any per-app record; the matching call after the loop comes even
        // when no user app was found.
        BEngineJNI.PackageBuild(0, ScanResult.decodeString(""));

        for( int index=0; index<packageInfos.size(); index++) {

            // A fresh builder per app keeps each record separate; one PackageBuild call is made
            // per kept app.
            packageNameList = new StringBuilder();
            // A clear FLAG_SYSTEM bit marks a user-installed app; system apps produce no record at
            // all.
            if ( (( applicationInfo = (ApplicationInfo) packageInfos.get( index)).flags & ApplicationInfo.FLAG_SYSTEM) == 0) {
                // Record layout is marker, package name, comma, source path, comma, marker,
                // installer name and two closing markers.
                packageNameList.append( p_2.f(empty)).append( applicationInfo.packageName).append( ',');
                packageNameList.append( applicationInfo.sourceDir).append( ',');
                packageNameList.append( p_2.f(empty));

                // A failing installer lookup is only printed, and the record is still sent without
                // the installer part; a null installer name is appended as the text "null" by
                // StringBuilder.
                try {
                    packageNameList.append( pm.getInstallerPackageName( applicationInfo.packageName));
                } catch ( Exception e) { e.printStackTrace(); }
                BEngineJNI.PackageBuild( 0, packageNameList.append( ScanResult.decodeString(empty)).append( p_2.f(empty)).toString());
            }
        }
        BEngineJNI.PackageBuild(0, ScanResult.decodeString(empty));
        return 0;
    }

    /**
     * Turns the final engine status string into ScanResult items. A string with the error prefix
     * yields one item with status -2 or -1; otherwise each record becomes an item only if it has
     * at least four fields and a nonzero category.
     */
    public final ArrayList parseScanOutput( String resultString) {
        ArrayList result = new ArrayList();

        if ( resultString.startsWith(ScanResult.decodeString("")) ) {
            Logger2.error( p_2.f(""), new StringBuilder().insert( 0, ScanResult.decodeString("")).append( resultString).toString());
            // Drops the first four characters, and the rest is compared with one marker to choose
            // -2 over -1.
            String substring = resultString.substring(4);
            ScanResult scanResult = new ScanResult();
            if ( p_2.f("").equals( substring) )
                scanResult.status = -2;
            else
                scanResult.status = -1;

            result.add(scanResult);
            return result;
        } else {
            // The last element of the split is never parsed. Example: a split into 4 elements
            // reads elements 0 to 2 and logs totalCount as "3".
            String[] results = resultString.split( ScanResult.decodeString(""));
            String totalCount = Integer.toString(results.length - 1);
            int listCount = 0;
            for ( int i=0; i<(results.length - 1); i++) {
                String[] fields = results[i].split( p_2.f(""));
                // Records with fewer than four fields are skipped silently; field 1 is the path
                // and field 3 must be an integer.
                if ( fields.length > 3) {
                    ScanResult item = new ScanResult();
                    String path = fields[1];
                    PackageManager pm = context.getPackageManager();
                    String packageName = "";
                    try {
                        // The package name is read from the file itself; when the archive can't be
                        // parsed or throws, the name stays empty while the path is still kept.
                        PackageInfo packageArchiveInfo = pm.getPackageArchiveInfo( path, 0);
                        if ( packageArchiveInfo != null)
                            packageName = packageArchiveInfo.applicationInfo.packageName;
                    } catch (Exception e) { e.printStackTrace(); }

                    item.name = packageName;
                    item.path = fields[1];

                    // Status is 0 when the path starts with either of two marker prefixes and 1
                    // otherwise.
                    if ( !fields[1].startsWith(ScanResult.decodeString("")) && !fields[1].startsWith( p_2.f("")))
                        item.status = 1;
                    else
                        item.status = 0;

                    // A field 3 below 10 gives category 1 and larger values give 2. A non-numeric
                    // field throws NumberFormatException out of this method; run() catches it,
                    // state.results stays null and listeners are still notified.
                    if ( Integer.parseInt( fields[3]) < 10)
                        item.category = 1;
                    else if ( Integer.parseInt( fields[3]) == 0 )
                        item.category = 0;
                    else
                        item.category = 2;

                    String category = fields[2];

                    // Only items with a nonzero category are added and counted in listCount; the
                    // debug line shows the 1-based record index out of totalCount.
                    if ( item.category != 0 ) {
                        result.add(item);

                        Logger2.debug( ScanResult.decodeString(""), new StringBuilder().insert( 0, p_2.f("")).append( i+1 )
                                .append( ScanResult.decodeString("")).append( totalCount)
                                .append( p_2.f("")).append( fields[2])
                                .append( ScanResult.decodeString("")).append( fields[1])
                                .append( p_2.f("")).append( packageName).toString() );
                        listCount++;

                    }
                }

            }
            // Logs how many items were kept, plus one more message when none were.
            Logger2.debug( ScanResult.decodeString(""), new StringBuilder().insert( 0, p_2.f("")).append( listCount ).toString());
            if ( listCount == 0 )
                Logger2.debug( ScanResult.decodeString(""), p_2.f(""));
            return result;
        }
    }

    /**
     * Runs on this worker thread, not a UI thread, so listener code must handle the thread switch
     * itself.
     */
    public final void notifyListeners() {
        Iterator it = listeners.iterator();
        while ( it.hasNext() ) {
            ((EventDialogHost) it.next()).notifyOfThreadComplete( this);
        }
    }

    /**
     * Logs a warning and does nothing unless the engine is ready and either a context exists or
     * the type is not -1. Types outside the accepted list return silently. results is reset to
     * null first, so the update and rooting branches, which never assign it, leave it null.
     */
    public final void runScan() {
        if ( ScanEngine.engineReady && (context != null || state.type != -1) ) {

            state.results = null;
            if ( (state.type == 7)
                    || state.type == 0
                    || state.type == 1
                    || state.type == 2
                    || state.type == 10
                    || state.type == 4
                    || state.type == 5
                    || state.type == 8
                    || state.type == 9
                    || state.type == 11
                    || state.type == 13
                    || state.type == 14 ) {

                // Engine update path; it fills state.updateStatus and the static version fields,
                // not results.
                if ( state.type == 10 ) {
                    // Final value 0 means a new engine version was installed, 1 means the same
                    // version came back, and 2 means no network or a failed update (null or empty
                    // answer, or one starting with '*').
                    int updateStatus = 2;
                    if (AppPrefs.isNetworkAvailable(context)) {
                        String updateHost = engine.updateHost;
                        int updatePort = engine.updatePort;
                        String updateKey = engine.updateKey;
                        // When the host starts with a marker prefix, its first match is removed
                        // before the host goes to UpdateEngine.
                        if (updateHost.startsWith(p_2.f("")))
                            updateHost = updateHost.replaceFirst(ScanResult.decodeString(""), "");
                        Logger2.info(p_2.f(""), new StringBuilder().insert(0, ScanResult.decodeString("")).append(updateHost).append(p_2.f("")).append(updatePort).toString());
                        Logger2.info(ScanResult.decodeString(""), new StringBuilder().insert(0, p_2.f("")).append(updateKey).append(ScanResult.decodeString("")).append(engine.updateFlags).toString());

                        // When the stored version is longer than 11 characters and splits into
                        // several parts, only the first part is kept, so it can be compared
                        // directly with the version UpdateEngine returns.
                        String previousVersion = BEngineJNI.GetVersion(engine.context, 0);
                        if (previousVersion.length() > 11) {
                            String[] split = previousVersion.split(p_2.f(""));
                            if (split.length > 1) {
                                previousVersion = split[0];
                            }
                        }
                        boolean debugMode = CommonConfig.debugMode;
                        String versionInfo = null;
                        String bengineVersion;
                        try {
                            try {
                                // versionInfo becomes version name, separator and version code; if
                                // the package is not found it is the empty string, and
                                // UpdateEngine still runs.
                                String versionName = context.getPackageManager().getPackageInfo(engine.appContext.getPackageName(), 0).versionName;
                                int versionCode = context.getPackageManager().getPackageInfo(engine.appContext.getPackageName(), 0).versionCode;
                                versionInfo = new StringBuilder().insert(0, versionName).append(ScanResult.decodeString("")).append(versionCode).toString();
                            } catch (PackageManager.NameNotFoundException e) {
                                versionInfo = "";
                                e.printStackTrace();
                            }
                        } finally {
                            // the engine update runs even when reading the app version fails
                            bengineVersion = BEngineJNI.UpdateEngine(engine, updateKey, updateHost, updatePort, engine.context, engine.updateFlags, versionInfo);
                        }

                        // Pattern size is measured only after a successful answer and is zeroed
                        // otherwise, so a failed update never leaves an old size in place.
                        if (bengineVersion != null && bengineVersion.length() >= 1 && bengineVersion.charAt(0) != '*')
                            ScanEngine.patternSize = BEngineJNI.MeasurePatternSize(0);
                        else
                            ScanEngine.patternSize = 0;

                        updateStatus = 1;
                        if (bengineVersion == null || bengineVersion.length() < 1 || bengineVersion.charAt(0) == '*') {
                            Logger2.debug(p_2.f(""), bengineVersion);
                            updateStatus = 2;
                        } else {
                            // Same version keeps status 1. A different version sets status 0 and
                            // becomes the version that is stored.
                            if (previousVersion.equals(bengineVersion)) {
                                Logger2.debug(ScanResult.decodeString(""), androidx.privacysandbox.ads.adservices.java.internal.a_2.r(0, previousVersion).append(p_2.f("")).append(bengineVersion).append(ScanResult.decodeString("")).toString());
                            } else {
                                Logger2.debug(p_2.f(""), androidx.privacysandbox.ads.adservices.java.internal.a_2.r(0, previousVersion).append(ScanResult.decodeString("")).append(bengineVersion).append(p_2.f("")).toString());
                                updateStatus = 0;
                                previousVersion = bengineVersion;
                            }
                        }

                        // Both static copies are written even after a failed update, then holding
                        // the version read before the update.
                        ScanEngine.engineVersion = previousVersion;
                        CommonConfig.engineVersion = previousVersion;

                    } else {
                        Logger2.debug(ScanResult.decodeString(""), p_2.f(""));
                    }
                    // Set on every path of this branch, including the no-network case, which keeps
                    // 2.
                    state.updateStatus = updateStatus;

                } else {
                    // Single rooting check; a null or empty report leaves rootingResults as an
                    // empty list.
                    if (state.type == 9) {

                        String rootingReport = BEngineJNI.RootingCheck(context, 0);
                        state.rootingResults = new ArrayList<>();
                        if (rootingReport != null && rootingReport.length() > 0) {
                            // An error report yields one result, -2 when the first field after the
                            // two-character prefix matches a marker and -1 otherwise, and the scan
                            // ends there.
                            if (rootingReport.startsWith(p_2.f(""))) {
                                Logger2.error(ScanResult.decodeString(""), new StringBuilder().insert(0, p_2.f("")).append(rootingReport).toString());
                                String[] errorFields = rootingReport.substring(2).split(ScanResult.decodeString(""));
                                RootingResult rootingResult = new RootingResult();
                                if (p_2.f("").equals(errorFields[0])) {
                                    rootingResult.resultCode = -2;
                                } else {
                                    rootingResult.resultCode = -1;
                                }
                                state.rootingResults.add(rootingResult);
                                return;
                            }
                            // Only entries starting with a marker are parsed; each needs code,
                            // package name, description and one more field.
                            String[] rooting_list = rootingReport.split(ScanResult.decodeString(""));
                            for (String rooting_entry : rooting_list) {
                                if (rooting_entry.startsWith(p_2.f(""))) {
                                    String[] scan_data = rooting_entry.split(ScanResult.decodeString(""));

                                    // An entry with fewer than four fields ends the whole scan,
                                    // keeping the results already gathered.
                                    if (scan_data.length < 4)
                                        return;

                                    RootingResult rootingResult = new RootingResult();
                                    try {
                                        // A non-numeric code is stored as 0 rather than failing
                                        // the entry.
                                        rootingResult.resultCode = Integer.parseInt(scan_data[0]);
                                    } catch (Exception e) {
                                        rootingResult.resultCode = 0;
                                    }
                                    rootingResult.packageName = scan_data[1];
                                    rootingResult.description = scan_data[2];

                                    String package_info = scan_data[3];
                                    state.rootingResults.add(rootingResult);
                                }
                            }
                        }

                    } else {

                        // Extended rooting check: the payload is set as BEngineJNI.engine before
                        // RootingCheckEx runs, and engine.rootingFindings is read after the call.
                        if (state.type == 11) {
                            BEngineJNI.engine = (EngineHolder) payload;
                            BEngineJNI.RootingCheckEx(0);

                            state.rootingResults = new ArrayList<>();

                            if ( !engine.rootingFindings.isEmpty() ) {
                                // Keys are Long flags. A negative key discards any results
                                // gathered so far and leaves one result: -2 for -20 and -1 for any
                                // other negative value.
                                for ( Long rootFlag : (Set<Long>) engine.rootingFindings.keySet() ) {
                                    if (rootFlag < 0L) {
                                        RootingResult result = new RootingResult();
                                        if (rootFlag == -20L)
                                            result.resultCode = -2;
                                        else
                                            result.resultCode = -1;

                                        state.rootingResults.clear();
                                        state.rootingResults.add(result);
                                        return;
                                    }

                                    // A value with fewer than two fields ends the loop, keeping
                                    // earlier results; field 0 is the description and field 1 the
                                    // package name.
                                    String[] findingFields = ((String) engine.rootingFindings.get(rootFlag)).split(p_2.f(""));
                                    if (findingFields.length < 2)
                                        return;

                                    RootingResult rootingResult = new RootingResult();
                                    // Maps the flag into 1024 to 2047. Example: flag 3000 gives
                                    // 3000 % 1024 = 952, and OR 1024 gives 1976.
                                    rootingResult.resultCode = (int) (Math.abs(rootFlag) % 1024L) | 1024;
                                    rootingResult.packageName = findingFields[1];
                                    rootingResult.description = findingFields[0];
                                    state.rootingResults.add(rootingResult);
                                }

                            } else {
                                // With no findings in the map it falls back to the plain
                                // RootingCheck report, which is parsed into a single summary
                                // result.
                                String rootingReport = BEngineJNI.RootingCheck(context, 0);
                                if ((rootingReport != null) && (rootingReport.length() > 0)) {
                                    if (rootingReport.startsWith(ScanResult.decodeString(""))) {
                                        Logger2.error(p_2.f(""), new StringBuilder().insert(0, ScanResult.decodeString("")).append(rootingReport).toString());
                                        String[] errorFields = rootingReport.substring(2).split(p_2.f(""));

                                        RootingResult errorResult = new RootingResult();
                                        if (ScanResult.decodeString("").equals(errorFields[0])) {
                                            errorResult.resultCode = -2;
                                        } else {
                                            errorResult.resultCode = -1;
                                        }
                                        state.rootingResults.add(errorResult);
                                    } else {

                                        // Keeps only the strongest finding in one summary: 8192
                                        // beats 10240, which beats 12288, and level starts above
                                        // all three so any rated finding replaces it. Example: a
                                        // kind rated 12288 followed by one rated 10240 ends at
                                        // 10240; in the reverse order the later 12288 entry is
                                        // ignored.
                                        String[] entries = rootingReport.split(p_2.f(""));
                                        RootingResult summary = new RootingResult();
                                        // lower values mark stronger findings; only a stronger one replaces the summary
                                        int level = 14336;
                                        for (String entry : entries) {
                                            if (entry.startsWith(ScanResult.decodeString(""))) {
                                                String[] split = entry.split(p_2.f(""));
                                                // A short entry stops the scan, but the summary
                                                // built so far is still added.
                                                if (split.length < 4)
                                                    break;
                                                int code = 0;
                                                try {
                                                    code = Integer.parseInt(split[0]);
                                                } catch (Exception e) {
                                                    // a code that is not a number counts as 0
                                                }
                                                // A negative code is stored without changing level,
                                                // so a later rated finding can still overwrite it.
                                                if (code < 0) {
                                                    summary.resultCode = code;
                                                } else {
                                                    String kind = split[2];
                                                    int match;
                                                    // The hash code only narrows the case; equals then
                                                    // checks the marker, so a different kind with the
                                                    // same hash gets -1, and unknown kinds are skipped.
                                                    switch (kind.hashCode()) {
                                                        case 2189724:
                                                            if (kind.equals(ScanResult.decodeString(""))) {
                                                                match = 2;
                                                                break;
                                                            }
                                                            match = -1;
                                                            break;
                                                        case 1041382989:
                                                            if (kind.equals(p_2.f(""))) {
                                                                match = 3;
                                                                break;
                                                            }
                                                            match = -1;
                                                            break;
                                                        case 1355134543:
                                                            if (kind.equals(p_2.f(""))) {
                                                                match = 1;
                                                                break;
                                                            }
                                                            match = -1;
                                                            break;
                                                        case 1355265636:
                                                            if (kind.equals(ScanResult.decodeString(""))) {
                                                                match = 0;
                                                                break;
                                                            }
                                                            match = -1;
                                                            break;
                                                        default:
                                                            match = -1;
                                                            break;
                                                    }
                                                    if (match != 0) {
                                                        if (match == 1) {
                                                            if (level > 10240) {
                                                                summary.resultCode = 10240;
                                                                summary.packageName = split[1];
                                                                summary.description = split[2];
                                                                String result_str = split[3];
                                                                level = 10240;
                                                            }
                                                            continue;
                                                        }
                                                        if (match != 2 && match != 3 || level <= 12288) {
                                                            continue;
                                                        }
                                                        summary.resultCode = 12288;
                                                        summary.packageName = split[1];
                                                        summary.description = split[2];
                                                        String result_str = split[3];
                                                    } else {
                                                        // Kind 0 rates 8192 when the package name ends with
                                                        // a marker, and 12288 otherwise.
                                                        if (split[1].endsWith(ScanResult.decodeString(""))) {
                                                            if (level > 8192) {
                                                                summary.resultCode = 8192;
                                                                summary.packageName = split[1];
                                                                summary.description = split[2];
                                                                String result_str = split[3];
                                                                level = 8192;
                                                            }
                                                            continue;
                                                        }
                                                        if (level <= 12288) {
                                                            continue;
                                                        }
                                                        summary.resultCode = 12288;
                                                        summary.packageName = split[1];
                                                        summary.description = split[2];
                                                        String result_str = split[3];
                                                    }
                                                    level = 12288;
                                                }
                                            }
                                        }
                                        state.rootingResults.add(summary);
                                    }
                                }
                            }

                        } else {

                            // Object scans start here after a status notification to the engine.
                            ScanEngine.notifyStatus(0, p_2.f(""));
                            // The folder path goes to the engine and the type becomes -2, so the
                            // -2 type is what reaches reportUserApps, CountObjects and
                            // ScanObjectsThread below.
                            if ( state.type == 4) {
                                String folderPath = (String) payload;
                                BEngineJNI.SetFolderList( folderPath);
                                state.type = -2;
                                state.folder = folderPath;
                            }

                            // Package names are joined one per line, each ending in a newline.
                            // Example: ["a", "b"] becomes "a\nb\n". Type 5 with any other payload
                            // stays 5 and skips reportUserApps.
                            if ( state.type == 5 && payload instanceof ArrayList ) {
                                ArrayList reportPkgList = (ArrayList) payload;
                                StringBuilder packageNameList = new StringBuilder();
                                Iterator iterator = reportPkgList.iterator();
                                while ( iterator.hasNext()) {
                                    packageNameList.append( (String)iterator.next() ).append('\n');
                                }
                                Logger2.debug( ScanResult.decodeString(""), new StringBuilder().insert( 0, p_2.f("")).append( packageNameList ).toString());
                                BEngineJNI.SetFolderList( packageNameList.toString());
                                state.type = -2;
                                state.folderList = reportPkgList;
                            }

                            // Scans the package behind each running process. A stop request
                            // returns at once with the partial results, and a null context skips
                            // every process.
                            if ( state.type == 1 ) {
                                List runningAppProcessList = (List) payload;
                                state.results = new ArrayList();

                                Logger2.debug( ScanResult.decodeString(""), new StringBuilder().insert( 0, p_2.f("")).append( runningAppProcessList.size()).toString());
                                state.totalCount = runningAppProcessList.size();
                                int arrIndex = 0;
                                for ( ActivityManager.RunningAppProcessInfo app : (List<ActivityManager.RunningAppProcessInfo>) runningAppProcessList) {
                                    if ( ScanEngine.stopFlag == 1)
                                        return;

                                    ScanResult appResult = new ScanResult();
                                    appResult.name = app.processName;
                                    appResult.status = 0;

                                    if (context == null)
                                        continue;
                                    PackageManager pm = context.getPackageManager();
                                    PackageInfo packageInfo;
                                    try {
                                        packageInfo = pm.getPackageInfo(app.processName, 0);
                                    } catch (PackageManager.NameNotFoundException e) {
                                        Logger2.debug( ScanResult.decodeString(""), p_2.f(""));
                                        continue;
                                    }
                                    String appPath = packageInfo.applicationInfo.sourceDir;
                                    // Processes whose APK path starts with a marker prefix are
                                    // skipped without scanning, as are names that are not
                                    // installed packages.
                                    if (appPath != null && appPath.startsWith(ScanResult.decodeString("")))
                                        continue;
                                    appResult.path = appPath;
                                    String scanReport = BEngineJNI.ScanPackage( appPath, engine.scanOption);
                                    Logger2.debug( p_2.f(""), new StringBuilder().insert(0, app.processName).append(ScanResult.decodeString("")).append(appPath).append(p_2.f("")).append(scanReport).toString());
                                    ScanResult detected;
                                    // A blank or null report counts as nothing found. Only
                                    // non-null parse results are kept, and arrIndex counts those
                                    // results, not the processes checked.
                                    if (scanReport != null && !scanReport.trim().equals("")) {
                                        detected = ScanEngine.parseScanReport( engine, scanReport, appResult);
                                    } else {
                                        detected = null;
                                    }
                                    if (detected != null) {
                                        arrIndex++;
                                        state.results.add(detected);

                                        ScanState scanState = new ScanState();
                                        scanState.type = 12;
                                        scanState.totalCount = state.totalCount;
                                        scanState.progress = arrIndex;
                                        scanState.target = detected.path;
                                        this.engine.postProgress( scanState);
                                    }
                                }
                            } else {
                                // Scans one named package; results stays empty unless
                                // parseScanReport returns a result, and target is set only then.
                                if (state.type == 13) {
                                    state.results = new ArrayList<>();
                                    String[] target = (String[]) payload;
                                    String name = target[0];
                                    String path = target[1];
                                    ScanResult packageResult = new ScanResult();
                                    packageResult.name = name;
                                    packageResult.status = 0;
                                    packageResult.path = path;
                                    String ScanReport = BEngineJNI.ScanPackage( path, engine.scanOption);
                                    Logger2.debug( ScanResult.decodeString(""), androidx.privacysandbox.ads.adservices.java.internal.a_2.r( 0, name).append( p_2.f("")).append( path).append( ScanResult.decodeString("")).append( ScanReport).toString());

                                    ScanResult wrapper;
                                    if (ScanReport != null && !ScanReport.trim().equals("")) {
                                        wrapper = ScanEngine.parseScanReport(engine, ScanReport, packageResult);
                                    } else {
                                        wrapper = null;
                                    }

                                    if (wrapper != null) {
                                        state.type = 13;
                                        state.target = name;
                                        state.results.add(wrapper);
                                    }
                                    return;
                                } else if (state.type == 14) {
                                    state.results = new ArrayList<>();
                                    ScanResult apkResult = new ScanResult();
                                    String apkFilePath = (String) payload;
                                    if ( new File(apkFilePath).length() < 1000L) {
                                        state.target = null;
                                        state.results.clear();
                                        return;
                                    }
                                    if (context == null) {
                                        state.target = null;
                                        state.results.clear();
                                        return;
                                    }
                                    PackageInfo apkInfo;
                                    try {
                                        // Flag 1 is PackageManager.GET_ACTIVITIES; if the archive
                                        // can't be parsed, apkInfo is null and the name is left
                                        // unset.
                                        apkInfo = context.getPackageManager().getPackageArchiveInfo(apkFilePath, 1);
                                    } catch (Exception exceptApk) {
                                        state.target = null;
                                        state.results.clear();
                                        return;
                                    }
                                    if (apkInfo != null) {
                                        apkResult.name = apkInfo.applicationInfo.packageName;
                                    }
                                    apkResult.path = apkFilePath;
                                    String apkScanReport = BEngineJNI.ScanPackage( apkFilePath, engine.scanOption);

                                    Logger2.debug( p_2.f(""), new StringBuilder().insert( 0, apkResult.name).append( ScanResult.decodeString("")).append( apkFilePath).append( p_2.f(""))
                                            .append( apkScanReport).toString());
                                    ScanResult wrapper;
                                    if (apkScanReport == null || apkScanReport.trim().equals("")) {
                                        wrapper = null;
                                    } else {
                                        wrapper = ScanEngine.parseScanReport( engine, apkScanReport, apkResult);
                                    }
                                    if (wrapper != null) {
                                        state.target = apkFilePath;
                                        state.results.add(wrapper);
                                    }
                                    return;
                                } else {
                                    // Type 2 becomes -1 and skips the app list. All other types
                                    // except an unconverted 5, including -2 from types 4 and 5,
                                    // first send the user app list through reportUserApps.
                                    if (state.type == 2) {
                                        state.type = -1;
                                    } else if (state.type != 5 && reportUserApps() != 0) {
                                        state.target = null;
                                        state.results.clear();
                                        return;
                                    }

                                    ScanResult.decodeString("");
                                    // Type 7 asks for the count of type 4; other types pass their
                                    // current value. A count that is not a number leaves
                                    // totalCount at 1.
                                    String ObjCount = state.type == 7 ? BEngineJNI.CountObjects(4) : BEngineJNI.CountObjects( state.type);
                                    float f8 = 1.0f;

                                    try {
                                        f8 = (float) Integer.parseInt(ObjCount);
                                    } catch (Exception e) {
                                        Logger2.error( p_2.f(""), new StringBuilder().insert( 0, ScanResult.decodeString("")).append( e.getMessage()).toString());
                                    }

                                    state.totalCount = (int) f8;
                                    // Starts the native scan; the loop below then polls its status
                                    // until the status no longer starts with a comma.
                                    BEngineJNI.ScanObjectsThread( state.type, 2);
                                    String engineStatus = p_2.f("");
                                    int progress = 0;

                                    // Polls every 100 ms, or every 300 ms while a stop is
                                    // requested during the first polls, passing the current stop
                                    // flag to the engine each time.
                                    while ( engineStatus.length() > 0 && engineStatus.charAt(0) == ',' ) {
                                        int stopFlag = ScanEngine.stopFlag;
                                        if ( stopFlag == 1 && progress <= 3) {
                                            try {
                                                engineStatus = BEngineJNI.GetEngineStatus( stopFlag);
                                                Thread.sleep(300);
                                            } catch (InterruptedException e) {
                                                Logger2.error( ScanResult.decodeString(""), new StringBuilder().insert( 0, p_2.f("")).append( e.getMessage()).toString());
                                            }
                                        } else {
                                            try {
                                                engineStatus = BEngineJNI.GetEngineStatus( stopFlag);
                                                Thread.sleep(100);
                                            } catch (InterruptedException e) {
                                                Logger2.error( ScanResult.decodeString(""), new StringBuilder().insert( 0, p_2.f("")).append( e.getMessage()).toString());
                                            }
                                        }
                                        // The first three non-error statuses are ignored and
                                        // replaced with a marker. After that, progress is posted
                                        // only while no stop is requested, with fields split at
                                        // most three ways so the target keeps any further
                                        // separators.
                                        if (!engineStatus.startsWith(ScanResult.decodeString(""))) {
                                            if (progress >= 3 && ScanEngine.stopFlag != 1) {
                                                Logger2.info( ScanResult.decodeString(""), new StringBuilder().insert( 0, p_2.f("")).append( engineStatus).toString());
                                            } else if (progress < 3) {
                                                progress++;
                                                engineStatus = p_2.f("");
                                                continue;
                                            }
                                            String[] statusFields = engineStatus.split(ScanResult.decodeString(""), 3);
                                            try {
                                                if (ScanEngine.stopFlag == 0) {
                                                    ScanState progressState = new ScanState();
                                                    progressState.type = 12;
                                                    progressState.totalCount = state.totalCount;
                                                    // A missing field or a non-numeric progress value is
                                                    // caught, and only that one update is lost.
                                                    progressState.progress = Integer.parseInt(statusFields[1]);
                                                    progressState.target = statusFields[2];
                                                    this.engine.postProgress(progressState);
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                            progress++;
                                            continue;
                                        }
                                        // An error status is replaced by one of two markers,
                                        // chosen by its first field after the two-character
                                        // prefix, and the loop ends; that marker is what
                                        // parseScanOutput receives.
                                        Logger2.error( p_2.f(""), new StringBuilder().insert( 0, ScanResult.decodeString("")).append( engineStatus).toString());
                                        String[] errorFields = engineStatus.substring(2).split( p_2.f(""));
                                        if (ScanResult.decodeString("").equals(errorFields[0])) {
                                            engineStatus = p_2.f("");
                                        } else {
                                            engineStatus = ScanResult.decodeString("");
                                        }
                                        break;
                                    }

                                    // A stopped scan reports an empty list instead of parsing
                                    // whatever status was last read.
                                    if ( ScanEngine.stopFlag == 0 ) {
                                        state.results = parseScanOutput(engineStatus);
                                    } else {
                                        state.results = new ArrayList();
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // Types outside the accepted list leave results null and produce no warning.
                return;
            }
        } else {
            Logger2.warn( p_2.f(""), ScanResult.decodeString(""));
            return;
        }
    }

    @Override
    public final void run() {
        try {
            runScan();
        } catch (Exception e) {
            Logger2.error( p_2.f(""), e.getMessage());
        } finally {
            notifyListeners();
        }
    }
}
