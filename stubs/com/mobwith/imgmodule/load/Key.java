// Stand-in for com.mobwith.imgmodule.load.Key of the Mobwith ad SDK's bundled image loader (not
// available here): a cache key that feeds its identity into a disk cache digest.
package com.mobwith.imgmodule.load;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface Key {

    /** Charset for the strings keys write into the digest. */
    Charset a = Charset.forName("UTF-8");

    void updateDiskCacheKey(MessageDigest messageDigest);
}
