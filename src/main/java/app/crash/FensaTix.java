package app.crash;

import app.fensatix.CrashReporter;

import kotlin.jvm.internal.Intrinsics;

import com.facebook.internal.instrument.InstrumentData;
import com.facebook.j_2;
import com.facebook.y_2;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * this "FensaTix.java" class is an utility that implements "crash-shielding" pattern, allowing you to mark individual objects as "crashed"
 * so that later calls on them can be skipped.<br/>
 * When automatic logging is enabled, the crash is also reported.
 */
public abstract class FensaTix {
    /**
     * Weak keys let marked objects be garbage collected. A collected object simply drops out of
     * the set.
     */
    public static final Set crashedObjects = Collections.newSetFromMap(new WeakHashMap());
    public static boolean enabled;

    public static final void recordCrash(Object o, Throwable e) {
        Intrinsics.checkNotNullParameter(o, "o");
        // While disabled nothing is marked, so isCrashed keeps returning false for every object.
        if (!enabled) return;
        crashedObjects.add(o);
        j_2 sdk = j_2.a;
        // The object is already marked here even when reporting is skipped.
        if (!y_2.c()) return;
        CrashReporter.report(e);
        InstrumentData.Builder.build(e, InstrumentData.Type.CrashShield).save();
    }

    public static final boolean isCrashed(Object o) {
        Intrinsics.checkNotNullParameter(o, "o");
        return crashedObjects.contains(o);
    }
}
