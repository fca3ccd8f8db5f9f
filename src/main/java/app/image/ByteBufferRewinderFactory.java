/*
 * Supplies rewinders for ByteBuffer data, each wrapping the given buffer with type 0.
 */
package app.image;

import com.mobwith.imgmodule.load.data.DataRewinder;

import java.nio.ByteBuffer;

/**
 * Concrete implementation of {@link DataRewinder.Factory}
 * for {@link ByteBuffer ByteBuffers}.
 */
public final class ByteBufferRewinderFactory implements DataRewinder.Factory
{
    @Override
    public DataRewinder build(Object object)
    {
        ByteBuffer buffer = (ByteBuffer) object;
        // Type 0 makes rewindAndGet reset this same buffer to position 0, and the cast fails for
        // any object that is not a ByteBuffer.
        return new ByteBufferRewinder( 0, buffer );
    }

    @Override
    public Class getDataClass()
    {
        return ByteBuffer.class;
    }
}
