package androidx.privacysandbox.ads.adservices.java.internal;

import coroutines.Deferred;

import androidx.concurrent.futures.j_2;
import androidx.concurrent.futures.l_2;
import androidx.concurrent.futures.m_2;

public abstract class b {
    public static l_2 a(Deferred deferred) {
        final j_2 completer = new j_2();
        completer.c = new m_2();
        final l_2 future = new l_2(completer);
        completer.b = future;
        completer.a = a_2.class;
        // If registering the completion callback throws, the exception is recorded through
        // future.b and the future is still returned rather than the exception rethrown.
        try {
            deferred.invokeOnCompletion(new CoroutineAdapterKt$asListenableFuture$1$1(completer, deferred));
            completer.a = "Deferred.asListenableFuture";
        } catch (Exception t) {
            future.b.setException(t);
        }
        return future;
    }
}
