// Stand-in for com.mobwith.manager.ApiRequestFactory of the Mobwith ad SDK (not available here).
// There is no Mobwith ad server in this build: the call it makes never reaches a network and
// answers through the http module's own failure callback, posted on the main looper.
package com.mobwith.manager;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mobwith.httpmodule.Call;
import com.mobwith.httpmodule.Callback;

import java.io.IOException;
import java.util.Map;

public final class ApiRequestFactory {

    /** Builds the call that sends params to url; it starts when enqueued. */
    public static Call create(Context context, String url, Map<String, ?> params) {
        return new UnreachableCall(url);
    }

    private static final class UnreachableCall implements Call {
        private final String url;

        UnreachableCall(String url) {
            this.url = url;
        }

        @Override
        public void enqueue(final Callback responseCallback) {
            final IOException failure = new IOException(this.url + " failed: no Mobwith ad server in this build");
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    responseCallback.onFailure(UnreachableCall.this, failure);
                }
            });
        }
    }
}
