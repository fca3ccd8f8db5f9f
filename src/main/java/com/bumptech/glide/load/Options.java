/*
 * Maps Option to value and serves both as a lookup with defaults and as a cache key. equals and
 * hashCode come from the map's contents, and updateDiskCacheKey feeds each entry to its Option's
 * updater.
 */
package com.bumptech.glide.load;

import androidx.collection.k_2;

import com.mobwith.imgmodule.util.ValueArrayMap;

import java.security.MessageDigest;

public final class Options implements Key {
    public final ValueArrayMap values = new ValueArrayMap(1);

    // falls back to the option's default value when none is set
    public final Object a(Option option) {
        k_2 mMap = values;
        // containsKey is checked first, so an entry stored with a null value returns null rather
        // than the option's default.
        return mMap.containsKey(option) ? mMap.getOrDefault(option, null) : option.a;
    }

    public final boolean equals(Object o) {
        boolean equals = false;
        if (o instanceof Options) {
            Options other = (Options) o;
            equals = values.equals(other.values);
        }
        return equals;
    }

    public final int hashCode() {
        return values.hashCode();
    }

    public final String toString() {
        return "Options{values=" + values + '}';
    }

    public final void updateDiskCacheKey(MessageDigest messageDigest) {
        for (int i = 0; i < values.c; i++) {
            Option option = (Option) values.h(i);
            Object value = values.l(i);
            Option.CacheKeyUpdater updater = option.b;
            // The key bytes are encoded once and kept on the Option, so later digests reuse them.
            if (option.d == null) {
                option.d = option.key.getBytes(Key.a);
            }
            updater.update(option.d, value, messageDigest);
        }
    }
}
