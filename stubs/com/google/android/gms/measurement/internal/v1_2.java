package com.google.android.gms.measurement.internal;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzdi;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in, under its obfuscated name, for the measurement utilities (play-services-measurement
 * is served by no registry here): Q copies a service answer into a list, t hands a list to a
 * callback under the key "r".
 */
public final class v1_2 {

    public static ArrayList Q(List items) {
        return items == null ? new ArrayList() : new ArrayList(items);
    }

    public void t(zzdi callback, ArrayList items) {
        Bundle result = new Bundle();
        result.putParcelableArrayList("r", items);
        callback.zza(result);
    }
}
