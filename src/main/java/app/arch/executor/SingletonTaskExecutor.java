/*
 * Process-wide TaskExecutor that forwards disk, main-thread and thread-check calls to one
 * DefaultTaskExecutor that it creates.
 */
package app.arch.executor;

import androidx.arch.core.executor.TaskExecutor;

import app.ads2.DirectOrDiskExecutor;

public final class SingletonTaskExecutor extends TaskExecutor{

    public static volatile SingletonTaskExecutor INSTANCE;
    public static final DirectOrDiskExecutor ioThreadLimiter = new DirectOrDiskExecutor(1);
    public final DefaultTaskExecutor delegate;

    public static SingletonTaskExecutor getInstance(){
        // Lock-free fast path: the volatile field exposes an instance once it is published, and
        // the synchronized block below keeps getInstance from creating more than one.
        if(INSTANCE != null){
            return INSTANCE;
        }
        synchronized (SingletonTaskExecutor.class){
            if(INSTANCE==null){
                INSTANCE = new SingletonTaskExecutor();
            }
            return INSTANCE;
        }

    }

    public SingletonTaskExecutor(){
        // Each instance owns its own delegate, so the disk pool and main handler are shared only
        // through getInstance.
        delegate = new DefaultTaskExecutor();
    }

    @Override
    public final void executeOnDiskIO(Runnable runnable) {

        delegate.executeOnDiskIO(runnable);
    }

    @Override
    public final void postToMainThread(Runnable runnable) {
        delegate.postToMainThread(runnable);
    }
    @Override
    public final boolean isMainThread(){
        return delegate.isMainThread();

    }


}
