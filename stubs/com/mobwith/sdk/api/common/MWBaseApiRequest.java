// Stand-in for com.mobwith.sdk.api.common.MWBaseApiRequest of the Mobwith ad SDK (not available
// here). There is no Mobwith ad server in this build, so no request is sent: a request that has a
// callback is answered with onFailure on the main looper, as a failed network call would be;
// fire-and-forget reports (no callback) end there.
package com.mobwith.sdk.api.common;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.mobwith.sdk.api.callbacks.MobWithApiCallback;

import java.io.IOException;
import java.util.Map;

public abstract class MWBaseApiRequest {

    public enum HttpMethod {
        GET,
        PUT
    }

    public Context context;
    public Map<String, String> params;

    /** Callback of the running request; set by execute before fetch. */
    protected MobWithApiCallback d;

    private final String url;

    public MWBaseApiRequest(String url) {
        this.url = url;
    }

    protected final void fetch(HttpMethod method) {
        final MobWithApiCallback callback = this.d;
        if (callback == null) {
            return;
        }
        final IOException failure = new IOException(method + " " + this.url + " failed: no Mobwith ad server in this build");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(failure);
            }
        });
    }
}
