/*
 * Makes one of two targets usable as an Executor, chosen by the int tag. Tag 0 posts runnables to
 * a WorkManagerTaskExecutor's main-thread handler. Any other tag wraps each runnable in s_2 and
 * passes it to the stored Executor.
 */
package androidx.work.impl.utils.taskexecutor;

import com.google.android.datatransport.runtime.s_2;

import java.util.concurrent.Executor;

public final class b
        implements Executor {

    public final Object b;
    public final int a;

    public b(Object obj, int i) {
        this.a = i;
        this.b = obj;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.a) {
            case 0:
                ((WorkManagerTaskExecutor) this.b).mMainThreadHandler.post(runnable);
                return;
            default:
                // The stored object must match the tag, or this cast throws ClassCastException.
                Executor anExecutor = (Executor) this.b;
                s_2
                        wrappedRunnable = new s_2(runnable, 0);
                anExecutor.execute(wrappedRunnable);
                return;
        }
    }
}
