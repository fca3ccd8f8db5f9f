package com.google.android.gms.measurement.internal;

import android.os.RemoteException;

import java.util.List;

/**
 * Stand-in, under its obfuscated name, for the measurement service interface
 * (play-services-measurement is served by no registry here): zza reads the conditional user
 * properties of an app origin and property name.
 */
public interface zzfq {
    List zza(String origin, String name, zzn app) throws RemoteException;
}
