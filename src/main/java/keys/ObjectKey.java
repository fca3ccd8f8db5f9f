/*
 * Wraps any non-null object as a cache key. Equality and hash code delegate to the wrapped object,
 * while the disk-cache digest receives its toString text encoded with Key.a.
 */
package keys;

import com.mobwith.imgmodule.load.Key;
import com.mobwith.imgmodule.util.Preconditions;

import java.security.MessageDigest;

public final class ObjectKey implements Key {
    public final Object object;

    public ObjectKey(Object object) {
        Preconditions.checkNotNull(object, "Argument must not be null");
        this.object = object;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Objects that are equal but print differently give equal in-memory keys yet different
        // disk digests, so toString must be stable.
        messageDigest.update(this.object.toString().getBytes(Key.a));
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof ObjectKey) {
            ObjectKey other = (ObjectKey) o;
            return this.object.equals(other.object);
        } else {
            return false;
        }
    }

    @Override
    public String toString() {
        return "ObjectKey{object=" + this.object + '}';
    }

    @Override
    public int hashCode() {
        return this.object.hashCode();
    }
}
