package com.google.firebase.messaging;

import androidx.collection.ArrayMap;

import com.google.android.gms.tasks.Task;

/**
 * Stand-in for Firebase Cloud Messaging's internal request deduplicator (not served here), under
 * the obfuscated name i_2 that the app's merged dispatchers use: one token request task in flight
 * per key, kept in b_3 and removed under the deduplicator's lock once the task is over.
 */
public class i_2 {

    public final ArrayMap<String, Task<String>> b_3 = new ArrayMap<>();
}
