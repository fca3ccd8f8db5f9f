package app.crash;

import kotlin.jvm.internal.Intrinsics;

import com.facebook.FacebookSdk;
import com.facebook.internal.instrument.ExceptionAnalyzer;
import com.facebook.internal.instrument.InstrumentData;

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
        FacebookSdk sdk = FacebookSdk.INSTANCE;
        // The object is already marked here even when reporting is skipped.
        if (!FacebookSdk.getAutoLogAppEventsEnabled()) return;
        ExceptionAnalyzer.execute(e);
        InstrumentData.Builder.build(e, InstrumentData.Type.CrashShield).save();
    }

    public static final boolean isCrashed(Object o) {
        Intrinsics.checkNotNullParameter(o, "o");
        return crashedObjects.contains(o);
    }
}
