/*
 * A Glide rewinder factory for ByteBuffer data. build casts its argument, so other types fail with
 * ClassCastException, then wraps it in a ByteBufferRewinder with 1.
 */
package resource.wrap;

import app.image.ByteBufferRewinder;

import com.bumptech.glide.load.data.DataRewinder;

import java.nio.ByteBuffer;

public final class ByteBufferRewinderFactory implements DataRewinder.Factory {
    @Override
    public DataRewinder build(Object obj) {
        return new ByteBufferRewinder(1, (ByteBuffer) obj);
    }

    @Override
    public Class getDataClass() {
        return ByteBuffer.class;
    }
}
