/*
 * Wraps one ByteBuffer whose role is fixed by the integer type chosen at construction. It can be
 * handed out rewound to position zero as image data, read as big-endian shorts, or used as scratch
 * space when a long or int is written into a MessageDigest for a cache key. With the type-only
 * constructor, buffer size and update branch agree: types 3 and 6 get eight bytes and write longs,
 * and types 4 and 7 get four bytes and write ints. The buffer is shared by all calls, so each
 * digest write locks on it.
 */
package app.image;

import com.bumptech.glide.load.Option;
import com.mobwith.imgmodule.load.data.DataRewinder;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.MessageDigest;

/**
 * Rewinder for {@link java.nio.ByteBuffer ByteBuffers}; depending on its type it also
 * updates cache keys with a long or an int value.
 */
public final class ByteBufferRewinder implements DataRewinder, com.bumptech.glide.load.data.DataRewinder, Option.CacheKeyUpdater,
        com.mobwith.imgmodule.load.Option.CacheKeyUpdater

{
    /**
     * Shared by every method; each use first moves its position to 0, so no caller can rely on the
     * position it left behind.
     */
    public final ByteBuffer buffer;
    /**
     * Selects both the buffer size in the type-only constructor and the branch that update takes.
     */
    public final int type;

    /**
     * Reads at the absolute offset without moving the position. Returns -1 unless remaining()
     * minus offset is at least two; for example, with 10 remaining, offset 8 reads and offset 9
     * gives -1.
     */
    public short readShort(int offset) {
        return this.buffer.remaining() - offset >= 2 ? this.buffer.getShort(offset) : -1;
    }

    @Override
    public void cleanup() {
        int i = this.type;
    }

    /**
     * Same bounds rule and result as readShort.
     */
    public short peekShort(int offset) {
        return this.buffer.remaining() - offset >= 2 ? this.buffer.getShort(offset) : -1;
    }

    private void updateLong(byte[] keyBytes, Object value, MessageDigest digest) {
        Long longValue = (Long)value;
        digest.update(keyBytes);

        // Locking keeps the rewind, the write and the digest of one call together, since another
        // thread updating a key through this instance would overwrite the same bytes.
        synchronized(this.buffer) {
            ((Buffer) this.buffer).position(0);
            // putLong writes eight big-endian bytes at position 0, and array() passes the backing
            // array to the digest after the key bytes.
            digest.update(this.buffer.putLong(longValue).array());
        }
    }

    private void updateInteger(byte[] keyBytes, Object value, MessageDigest digest) {
        Integer intValue = (Integer)value;
        // A null value adds nothing to the digest, not even the key bytes.
        if (intValue != null) {
            digest.update(keyBytes);

            synchronized(this.buffer) {
                ((Buffer) this.buffer).position(0);
                digest.update(this.buffer.putInt(intValue).array());
            }
        }
    }

    private void updateLongBuffer(byte[] keyBytes, Object value, MessageDigest digest) {
        Long longValue = (Long)value;
        digest.update(keyBytes);

        synchronized(this.buffer) {
            ((Buffer) this.buffer).position(0);
            digest.update(this.buffer.putLong(longValue).array());
        }
    }

    /**
     * Wraps the given array without copying it and caps reads at limit; both branches build the
     * same big-endian view.
     */
    public ByteBufferRewinder(byte[] bytes, int limit, int type) {
        this.type = type;
        int currentType = this.type;
        switch (currentType) {
            case 5:
                buffer = (ByteBuffer) ((Buffer) ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN)).limit(limit);
                break;
            default:
                buffer = (ByteBuffer) ((Buffer) ByteBuffer.wrap(bytes).order(ByteOrder.BIG_ENDIAN)).limit(limit);
                break;
        }
    }

    /**
     * Allocates scratch space for update: four bytes for types 4 and 7, which write ints, and
     * eight bytes for 6 and any other type, enough for a long.
     */
    public ByteBufferRewinder(int type) {
        this.type = type;
        int currentType = this.type;
        switch (currentType) {
            case 4:
                buffer = ByteBuffer.allocate(4);
                break;
            case 6:
                buffer = ByteBuffer.allocate(8);
                break;
            case 7:
                buffer = ByteBuffer.allocate(4);
                break;
            default:
                buffer = ByteBuffer.allocate(8);
        }
    }

    public ByteBufferRewinder(int type, ByteBuffer buffer) {
        this.type = type;
        this.buffer = buffer;
    }

    private void onReset() {
    }

    private void onRelease() {
    }

    //mobwith DataRewinder
    @Override
    public Object rewindAndGet() {
        // Every type takes the same path: the position is reset to 0 and the same buffer instance
        // is returned, so each reader starts at the first byte.
        int currentType = type;
        switch (currentType) {
            case 0: {
                ByteBuffer current = this.buffer;
                ((java.nio.Buffer) current).position(0);
                return this.buffer;
            }
            default: {
                ByteBuffer current = this.buffer;
                ((java.nio.Buffer) current).position(0);
                return this.buffer;
            }
        }
    }

    // Glide and mobwith Option.CacheKeyUpdater
    @Override
    public void update(byte[] keyBytes, Object value, MessageDigest digest) {
        // Types 3 and 6 digest the value as a long; 4 and every other type digest it as an int and
        // skip a null value.
        switch (this.type) {
            case 3:
                this.updateLong(keyBytes, value, digest);
                break;
            case 4:
                this.updateInteger(keyBytes, value, digest);
                break;
            case 6:
                this.updateLongBuffer(keyBytes, value, digest);
                break;
            default:
                Integer intValue = (Integer)value;
                if (intValue != null) {
                    digest.update(keyBytes);

                    synchronized(this.buffer) {
                        ((Buffer) this.buffer).position(0);
                        digest.update(this.buffer.putInt(intValue).array());
                    }
                }
        }
    }
}
