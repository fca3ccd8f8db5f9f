package com.google.firebase.sessions;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Stand-in for Firebase Sessions' internal session data store (not served here), under the
 * obfuscated name b that the app's flow collectors (app.flow.Collector kind 1, app.flow.MultiFlow
 * kind 1) use: d holds the session data last read from the store. No data store runs in this build,
 * so nothing is ever read into it.
 */
public class b {

    public final AtomicReference<Object> d = new AtomicReference<>();
}
