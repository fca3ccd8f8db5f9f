/*
 * Holds a UsableAsyncTask together with the varargs array given for it.
 */
package net.melvivio.droidx3.common;

public final class TaskParams {
    public final UsableAsyncTask task;
    public final Object[] params;

    public TaskParams(final UsableAsyncTask task, final Object... params) {
        this.task = task;
        this.params = params;
    }
}
