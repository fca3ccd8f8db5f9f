/*
 * Lets a coroutine cancel a posted Runnable: dispose gets the Android Handler stored under the
 * name "handler" in the HandlerContext through a reflection helper, then removes that runnable's
 * pending posts from it.
 */
package coroutines.handler;

import kotlinx.coroutines.DisposableHandle;

public final class HandlerDisposable implements DisposableHandle {
    public final kotlinx.coroutines.android.HandlerContext handler;
    public final Runnable runnable;

    public HandlerDisposable(kotlinx.coroutines.android.HandlerContext handler, Runnable runnable) {
        this.handler = handler;
        this.runnable = runnable;
    }

    @Override
    public void dispose() {
        app.reflect.ReflectionSupport.<android.os.Handler>field(this.handler, "handler").removeCallbacks(this.runnable);
    }
}
