package com.google.android.gms.measurement.internal;

/**
 * Stand-in, under its obfuscated name, for the measurement app metadata sent with each request
 * to the measurement service (play-services-measurement is served by no registry here).
 */
public final class zzn {
    public final String packageName;

    public zzn(String packageName) {
        this.packageName = packageName;
    }
}
