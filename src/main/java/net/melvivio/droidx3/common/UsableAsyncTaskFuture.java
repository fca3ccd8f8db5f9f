/*
 * Runs a TaskCallable as a FutureTask and, when it finishes, reports the outcome to the owning
 * UsableAsyncTask through postResultIfNotInvoked. FutureTask calls done() after normal completion,
 * failure or cancellation, so get() returns or throws at once.
 */
package net.melvivio.droidx3.common;

import android.util.Log;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.FutureTask;

public final class UsableAsyncTaskFuture extends FutureTask<Object> {

    /**
     * Parent task that receives the result once this future completes.
     */
    public final UsableAsyncTask task;

    public UsableAsyncTaskFuture(final UsableAsyncTask task, final TaskCallable callable) {
        super(callable);
        this.task = task;
    }

    @Override
    public final void done() {
        final UsableAsyncTask task = this.task;

        try {
            final Object result = get();
            task.postResultIfNotInvoked(result);
        } catch (final InterruptedException e) {
            Log.w("UsableAsyncTask", e);
        } catch (final ExecutionException e) {
            // A failure inside the callable is rethrown unchecked with its original cause, so it
            // is not lost.
            throw new RuntimeException(
                    "An error occurred while executing doInBackground()", e.getCause());
        } catch (final CancellationException e) {
            // A cancelled task still reports to the task, with null as its result.
            task.postResultIfNotInvoked(null);
        }
    }
}
