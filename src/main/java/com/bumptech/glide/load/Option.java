package com.bumptech.glide.load;

import android.text.TextUtils;

import java.security.MessageDigest;

import crypto.CryptoHelper;

/**
 * Options compare and hash by key alone. Two Options with the same key but different defaults or
 * updaters are equal.
 */
public final class Option {

    /**
     * Updater given to every Option built by a(Object, String).
     */
    public static final CryptoHelper e = new CryptoHelper(26);

    public final String key;
    public final CacheKeyUpdater b;
    // bytes of the key, computed on first use
    public volatile byte[] d;
    // default value
    public final Object a;

    public Option(String key, Object value, CacheKeyUpdater updater) {
        // TextUtils.isEmpty is true for both null and "", so both are rejected.
        if (TextUtils.isEmpty(key)) {
            throw new IllegalArgumentException("Must not be null or empty");
        }
        this.key = key;
        this.a = value;
        this.b = updater;
    }

    /**
     * Takes the value first and the key second, the reverse of the constructor.
     */
    public static Option a(Object value, String key) {
        return new Option(key, value, e);
    }

    public final boolean equals(Object o) {
        boolean isEqual = false;
        if (o instanceof Option) {
            Option other = (Option) o;
            isEqual = key.equals(other.key);
        }
        return isEqual;
    }

    public final int hashCode() {
        return key.hashCode();
    }

    public final String toString() {
        return androidx.privacysandbox.ads.adservices.java.internal.a_2.k(new StringBuilder("Option{key='"), key, "'}");
    }

    /**
     * The served Glide's Option.CacheKeyUpdater (this copy is left out of the build): writes an
     * option's key bytes and value into the cache-key digest.
     */
    public interface CacheKeyUpdater<T> {
        void update(byte[] keyBytes, T value, MessageDigest messageDigest);
    }
}
