package com.google.firebase.messaging;

import android.content.Intent;

import com.google.android.gms.tasks.TaskCompletionSource;

/**
 * Stand-in for Firebase Cloud Messaging's internal bind request (not served here), under the
 * obfuscated name z_2 that the app's merged dispatcher (com.applovin.impl.sdk.callbacks.A_2 kind 10)
 * uses: the intent a handed to the messaging service over a bound connection, and the task b that
 * completes once the service has handled it (or, as that dispatcher does, once it took too long).
 */
public class z_2 {

    public final Intent a;

    public final TaskCompletionSource<Void> b = new TaskCompletionSource<>();

    public z_2(Intent intent) {
        this.a = intent;
    }
}
