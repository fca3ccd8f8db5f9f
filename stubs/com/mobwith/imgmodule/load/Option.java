// Stand-in for com.mobwith.imgmodule.load.Option of the Mobwith ad SDK's bundled image loader (not
// available here): only its CacheKeyUpdater, which the app's rewinder implements.
package com.mobwith.imgmodule.load;

import java.security.MessageDigest;

public final class Option<T> {

    /** Writes an option's key bytes and value into a disk cache digest. */
    public interface CacheKeyUpdater<T> {
        void update(byte[] keyBytes, T value, MessageDigest messageDigest);
    }
}
