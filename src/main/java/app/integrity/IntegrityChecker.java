/*
 * Asks the ModelManager integrity-detection task to classify a single package string, and reports
 * it as detected when the returned label is anything other than "none". Calls return false
 * whenever FensaTix reports this instance as crashed, and a Throwable raised during the check is
 * recorded through FensaTix.
 */
package app.integrity;

import com.facebook.appevents.ml.ModelManager;

import app.crash.FensaTix;
import kotlin.jvm.internal.Intrinsics;

public final class IntegrityChecker {
    public static final IntegrityChecker instance = new IntegrityChecker();
    public static boolean failed;
    public static boolean wasChecked;

    public final boolean isDetected(String pkg) {
        String result = null;
        if (FensaTix.isCrashed(this)) {
            return false;
        }
        try {
            if (!FensaTix.isCrashed(this)) {
                try {
                    // all-zero dense feature vector
                    float[] denseFeatures = new float[30];
                    for (int i = 0; i < 30; i++) {
                        denseFeatures[i] = 0.0f;
                    }
                    // The model is given a batch of one row, so only index 0 of the returned array
                    // is read.
                    String[] predictions = ModelManager.predict(ModelManager.Task.MTML_INTEGRITY_DETECT, new float[][]{denseFeatures}, new String[]{pkg});
                    if (predictions != null) {
                        String prediction = predictions[0];
                        // A missing label is treated as "none", which means not detected.
                        result = prediction == null ? "none" : prediction;
                    } else {
                        result = "none";
                    }
                } catch (Throwable e) {
                    FensaTix.recordCrash(this, e);
                }
            }
            return !Intrinsics.areEqual("none", result);
        } catch (Throwable e) {
            FensaTix.recordCrash(this, e);
            return false;
        }
    }
}
