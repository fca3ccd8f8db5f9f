package net.melvivio.droidx3.common;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import net.melvivio.droidx3.engine.ScanResult;

/**
 * The detections waiting for the user, by table: 1 apps and 2 files of the first scan, 3 apps and 4
 * files found later. Each maps a path to its result; the dialogs remove what they have handled.
 */
public final class ScanStore {
    private static final Map<Integer, Map<String, ScanResult>> TABLES = new ConcurrentHashMap<Integer, Map<String, ScanResult>>();

    private ScanStore() {
    }

    public static Map<String, ScanResult> get(int kind) {
        Map<String, ScanResult> table = TABLES.get(kind);
        if (table == null) {
            synchronized (TABLES) {
                table = TABLES.get(kind);
                if (table == null) {
                    table = new ConcurrentHashMap<String, ScanResult>();
                    TABLES.put(kind, table);
                }
            }
        }
        return table;
    }
}
