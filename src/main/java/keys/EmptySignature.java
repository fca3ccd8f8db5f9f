/*
 * A single shared key that writes nothing into the disk-cache digest, so adding it leaves a
 * combined key unchanged.
 */
package keys;

import com.mobwith.imgmodule.load.Key;

import java.security.MessageDigest;

public final class EmptySignature implements Key {
    public static final EmptySignature INSTANCE = new EmptySignature();

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    @Override
    public String toString() {
        return "EmptySignature";
    }
}
