/*
 * A coroutine exception handler that forwards each exception to the thread's uncaught-exception
 * pre-handler, but only on API 26 and 27. The static getter for that pre-handler is looked up on
 * Thread by reflection on first use. The result, a Method or null, is then cached in _preHandler.
 * Every later call invokes the cached getter and, if it yields an UncaughtExceptionHandler, passes
 * it the current thread and the exception.
 */
package coroutines.handler;

import android.os.Build;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.CoroutineExceptionHandler;

import org.jetbrains.annotations.Nullable;

public final class PreHandlerExceptionHandler extends AbstractCoroutineContextElement implements CoroutineExceptionHandler {
    // Holds itself until the pre-handler lookup has run, then the looked-up method or null.
    @Nullable
    private volatile Object _preHandler;

    public PreHandlerExceptionHandler() {
        super(CoroutineExceptionHandler.Key);
        this._preHandler = this;
    }

    /** On API 26 and 27, passes the exception to the thread's uncaught-exception pre-handler. */
    @Override
    public void handleException(CoroutineContext coroutineContext, Throwable th) {
        Object method;
        Method method2;
        if (Build.VERSION.SDK_INT < 26 || Build.VERSION.SDK_INT >= 28) {
            return;
        }
        Object obj = this._preHandler;
        if (obj != this) {
            method2 = (Method) obj;
        } else {
            try {
                // The getter takes no arguments; one that is not both public and static counts as
                // absent, so the invoke(null) below never targets an instance method.
                Method method3 = Thread.class.getDeclaredMethod("getUncaughtExceptionPreHandler", new Class[0]);
                if (!Modifier.isPublic(method3.getModifiers()) || !Modifier.isStatic(method3.getModifiers())) {
                    method3 = null;
                }
                method2 = method3;
            } catch (Throwable th2) {
                // Any lookup failure caches null, so the lookup is not retried and later calls
                // return without forwarding.
                method2 = null;
            }
            this._preHandler = method2;
        }
        if (method2 != null) {
            try {
                method = method2.invoke(null, new Object[0]);
            } catch (IllegalAccessException | InvocationTargetException e) {
                // Access or invocation errors are rethrown unchecked, so a failure inside the
                // getter escapes handleException.
                throw new RuntimeException(e);
            }
        } else {
            method = null;
        }

        // A null result or any other type leads to no call.
        Thread.UncaughtExceptionHandler uncaughtExceptionHandler = method instanceof Thread.UncaughtExceptionHandler ? (Thread.UncaughtExceptionHandler) method : null;
        if (uncaughtExceptionHandler != null) {
            uncaughtExceptionHandler.uncaughtException(Thread.currentThread(), th);
        }
    }
}
