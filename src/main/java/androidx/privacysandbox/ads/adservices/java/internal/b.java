/*
 * Converts a coroutine Deferred into a Guava ListenableFuture, passing a fixed tag string to the
 * adapter.
 */
package androidx.privacysandbox.ads.adservices.java.internal;

import kotlinx.coroutines.Deferred;

import com.google.common.util.concurrent.ListenableFuture;

public abstract class b {
    public static ListenableFuture a(Deferred deferred) {
        return CoroutineAdapterKt.asListenableFuture(deferred, "Deferred.asListenableFuture");
    }
}
