package androidx.work.impl.utils.taskexecutor;

import kotlinx.coroutines.ExecutorsKt;

import kotlinx.coroutines.CoroutineDispatcher;

/**
 * Helpers that route work through the task executor's serial executor; neither method keeps any
 * state.
 */
public abstract class a_2 {
    public static void a(
            TaskExecutor taskExecutor, Runnable runnable) {
        // The runnable goes to the serial executor, not straight to the caller's thread.
        taskExecutor.getSerialTaskExecutor().execute(runnable);
    }

    public static CoroutineDispatcher b(
            TaskExecutor taskExecutor) {
        // A new dispatcher object is built on every call around the same serial executor.
        SerialExecutor serialTaskExecutor = taskExecutor.getSerialTaskExecutor();
        return ExecutorsKt.from(serialTaskExecutor);
    }
}
