package net.melvivio.droidx3.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The library's own AsyncTask: doInBackground runs on a pool thread, one task after the other
 * (SerialExecutor), and onProgressUpdate / onPostExecute run on the main thread. A task runs once.
 */
public abstract class UsableAsyncTask {
    public static final ExecutorService THREAD_POOL_EXECUTOR = Executors.newCachedThreadPool();
    public static final Executor SERIAL_EXECUTOR = new SerialExecutor();

    private static final int MESSAGE_POST_RESULT = 1;
    private static final int MESSAGE_POST_PROGRESS = 2;
    private static final Handler MAIN_HANDLER = new ResultHandler();

    public final TaskCallable callable;
    public final UsableAsyncTaskFuture future;
    /** Set once doInBackground has been called. */
    public final AtomicBoolean taskInvoked = new AtomicBoolean();
    public final AtomicBoolean started = new AtomicBoolean();

    public UsableAsyncTask() {
        callable = new TaskCallable(this);
        future = new UsableAsyncTaskFuture(this, callable);
    }

    public abstract Object doInBackground(Object[] params);

    public void onPostExecute(Object result) {
    }

    public void onProgressUpdate(Object[] values) {
    }

    /**
     * Queues the task with its parameters. The array is handed to doInBackground as it is.
     */
    public final UsableAsyncTask execute(Object... params) {
        if (!started.compareAndSet(false, true)) {
            throw new IllegalStateException("Cannot execute task: a task can be executed only once");
        }
        callable.params = params;
        SERIAL_EXECUTOR.execute(future);
        return this;
    }

    /**
     * Hands values to onProgressUpdate on the main thread; called from doInBackground.
     */
    public final void publishProgress(Object... values) {
        MAIN_HANDLER.obtainMessage(MESSAGE_POST_PROGRESS, new TaskParams(this, values)).sendToTarget();
    }

    public final Object postResult(Object result) {
        MAIN_HANDLER.obtainMessage(MESSAGE_POST_RESULT, new TaskParams(this, new Object[]{result})).sendToTarget();
        return result;
    }

    /**
     * Posts result when doInBackground never ran (the future was cancelled or failed before).
     */
    public final void postResultIfNotInvoked(Object result) {
        if (!taskInvoked.get()) {
            postResult(result);
        }
    }

    private static final class ResultHandler extends Handler {
        ResultHandler() {
            super(Looper.getMainLooper());
        }

        @Override
        public final void handleMessage(Message msg) {
            TaskParams result = (TaskParams) msg.obj;
            switch (msg.what) {
                case MESSAGE_POST_RESULT:
                    result.task.onPostExecute(result.params[0]);
                    break;
                case MESSAGE_POST_PROGRESS:
                    result.task.onProgressUpdate(result.params);
                    break;
            }
        }
    }
}
