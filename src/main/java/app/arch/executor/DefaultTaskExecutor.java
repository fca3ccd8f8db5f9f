/*
 * Runs disk work on a fixed pool of four named threads and posts main-thread work through one
 * handler on the main looper, which is created on first use. postToMainThread creates that handler
 * under the lock with a second null check, so concurrent first calls build it only once.
 * createHandler makes the handler asynchronous where it can.
 */
package app.arch.executor;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.arch.core.executor.TaskExecutor;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class DefaultTaskExecutor extends TaskExecutor {
    public final Object lock = new Object();
    public final ExecutorService diskExecutor;


    /**
     * Null until the first post; volatile so that threads skipping the lock see a fully built
     * handler.
     */
    public volatile Handler mainHandler;


    // Creates an async handler; falls back to a plain handler when the hidden constructor can't be used
    public static Handler createHandler(Looper looper){
        // From API 28 a public factory builds async handlers.
        if(Build.VERSION.SDK_INT >=Build.VERSION_CODES.P){
            return Handler.createAsync(looper);
        }
        try {
            // Older versions reach the hidden constructor whose third argument is the async flag;
            // any reflection failure ends in a plain handler.
            Constructor<Handler> constructor = Handler.class.getDeclaredConstructor(Looper.class, Handler.Callback.class,boolean.class);
            return constructor.newInstance(looper,null,true);
        }catch (IllegalAccessException ignored){

        }catch (InstantiationException ignored){

        }catch (NoSuchMethodException ignored){

        }catch (InvocationTargetException e){
            return new Handler(looper);
        }
        return new Handler(looper);
    }

    public DefaultTaskExecutor(){
        diskExecutor = Executors.newFixedThreadPool(4, new ThreadFactory() {
            private final AtomicInteger threadId = new AtomicInteger(0);

            @Override
            public Thread newThread(Runnable r) {
                Thread thread = new Thread(r);
                // The shared counter starts at 0, which gives the names arch_disk_io_0,
                // arch_disk_io_1 and so on.
                thread.setName("arch_disk_io_" + threadId.getAndIncrement());
                return thread;
            }
        });
    }

    @Override
    public void executeOnDiskIO(Runnable runnable){
        diskExecutor.execute(runnable);
    }


    @Override
    public void postToMainThread(Runnable runnable){
        if(mainHandler == null){
            synchronized (lock){
                if(mainHandler == null){
                    mainHandler = createHandler(Looper.getMainLooper());
                }
            }
        }
        mainHandler.post(runnable);
    }

    @Override
    public boolean isMainThread(){
        // Compares threads directly, so it works from any thread and never touches the handler.
        return Looper.getMainLooper().getThread()==Thread.currentThread();

    }




}
