package com.google.android.gms.measurement.internal;

import android.content.SharedPreferences;

/**
 * Stand-in, under its obfuscated name, for the measurement SDK's persisted-config holder
 * (play-services-measurement is served by no registry here): f() gives the SharedPreferences in
 * which its stored values live. Nothing in this build creates one.
 */
public abstract class O_2 {

    public abstract SharedPreferences f();
}
