/*
 * Queues tasks in arrival order and passes them to UsableAsyncTask.THREAD_POOL_EXECUTOR.
 * scheduleNext polls the next task into active, and both methods lock the instance to guard tasks
 * and active.
 */
package net.melvivio.droidx3.common;

import com.google.common.util.concurrent.h0_2;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

public final class SerialExecutor implements Executor {
    public final ArrayDeque<Runnable> tasks = new ArrayDeque<Runnable>();
    public Runnable active;

    @Override
    public final synchronized void execute(final Runnable r) {
        tasks.offer(new h0_2(this, 26, r, false));
        // A new task starts dispatch only when nothing is active; otherwise it waits in the queue.
        if (active == null) {
            scheduleNext();
        }
    }

    public final synchronized void scheduleNext() {
        if ((active = tasks.poll()) != null) {
            UsableAsyncTask.THREAD_POOL_EXECUTOR.execute(active);
        }
    }
}
