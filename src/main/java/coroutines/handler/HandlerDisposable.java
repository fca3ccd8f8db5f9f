package coroutines.handler;

import kotlinx.coroutines.DisposableHandle;

public final class HandlerDisposable implements DisposableHandle {
    public final kotlinx.coroutines.android.a_2 handler;
    public final Runnable runnable;

    public HandlerDisposable(kotlinx.coroutines.android.a_2 handler, Runnable runnable) {
        this.handler = handler;
        this.runnable = runnable;
    }

    /**
     * Cancels by removing the stored runnable, so it must be the same instance that was posted.
     */
    @Override
    public void dispose() {
        this.handler.c.removeCallbacks(this.runnable);
    }
}
