package com.google.android.gms.internal.measurement;

import android.os.Bundle;

/**
 * Stand-in, under its obfuscated name, for the Google Analytics measurement callback that
 * receives a result bundle (play-services-measurement is served by no registry here).
 */
public interface zzdi {
    void zza(Bundle result);
}
