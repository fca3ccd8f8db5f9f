package work;

import androidx.work.Logger;

/** Log tag of WorkManager's constraint tracking worker, as WorkManager itself builds it. */
public final class WorkerTags {
    public static final String TAG = Logger.tagWithPrefix("ConstraintTrkngWrkr");

    private WorkerTags() {
    }
}
