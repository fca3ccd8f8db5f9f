package net.melvivio.droidx3.common;

import android.os.Process;

import java.util.concurrent.Callable;

/**
 * The work of a UsableAsyncTask: runs doInBackground with the task's parameters on the pool
 * thread and posts its result to the main thread.
 */
public final class TaskCallable implements Callable<Object> {
    public final UsableAsyncTask task;
    public Object[] params;

    public TaskCallable(UsableAsyncTask task) {
        this.task = task;
    }

    @Override
    public final Object call() throws Exception {
        task.taskInvoked.set(true);
        Object result = null;
        try {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
            result = task.doInBackground(params);
        } finally {
            task.postResult(result);
        }
        return result;
    }
}
