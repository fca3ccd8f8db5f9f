/*
 * Creates threads through the JVM default factory, naming each with the prefix and a counter kept
 * per factory.
 */
package app.threading;

import com.google.android.datatransport.runtime.s_2;

import org.jetbrains.annotations.NotNull;

import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class NamedThreadFactory implements ThreadFactory {
    public final ThreadFactory defaultFactory;
    @NotNull
    public final String namePrefix;
    @NotNull
    public final AtomicInteger threadCount;

    public NamedThreadFactory() {
        this.threadCount = new AtomicInteger();
        this.defaultFactory = Executors.defaultThreadFactory();
        this.namePrefix = "GAC_Transform";
    }

    public Thread newThread(Runnable r) {
        s_2 runnable = new s_2(r, 1);
        Thread thread = this.defaultFactory.newThread(runnable);
        // getAndIncrement gives concurrent callers distinct numbers from 0, so the first two
        // threads are named GAC_Transform[0] and GAC_Transform[1]. r reaches the thread only after
        // being wrapped in s_2 with 1.
        int count = this.threadCount.getAndIncrement();
        thread.setName(this.namePrefix + "[" + count + "]");
        return thread;
    }
}
