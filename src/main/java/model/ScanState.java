package model;

import java.util.ArrayList;
import java.util.List;

import net.melvivio.droidx3.engine.RootingResult;
import net.melvivio.droidx3.engine.ScanResult;

/**
 * State of one DroidX engine job (net.melvivio.d3o.co.ScanTask) or one progress step of it
 * (type 12, handed to ScanEngine.postProgress).
 */
public final class ScanState {
    /** The job: 0/7 installed apps, 1 running apps, 2 all files, 4 one folder, 5 folder list,
     *  9/11 rooting, 10 engine update, 13 one package, 14 one apk, 12 progress step. */
    public int type;
    public List<ScanResult> results;
    public List<RootingResult> rootingResults;
    /** Engine update: 0 updated, 1 already current, 2 failed. */
    public int updateStatus;
    public int totalCount;
    public int progress;
    /** The item being checked, or the target of a single scan. */
    public String target;
    public String folder;
    public ArrayList folderList;
}
