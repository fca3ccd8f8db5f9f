// Stand-in for the class that two cases of the app's merged task dispatcher (app.ads.TaskRunnable,
// kind 28 and the default) name worker.BackgroundWorker: a decompiler's name for a library worker
// that cannot be told from the code (not available here). Nothing in the app creates one; a
// subclass says what its pending work is.
package worker;

public abstract class BackgroundWorker {

    /** Runs the work that is pending on this worker. */
    public abstract void runPending();

    /** Runs the work that is pending on worker. */
    public static void runPending(BackgroundWorker worker) {
        worker.runPending();
    }
}
