/*
 * Reads an image orientation from a file descriptor, once per parser. Each call rewinds the
 * descriptor, wraps a FileInputStream over it in a stream buffered from the ArrayPool, and passes
 * both stream and pool to the parser. The finally block releases the stream and rewinds again
 * whether or not the parser throws.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.FileInputStream;
import java.io.IOException;

public final class c_2 {

    public final ParcelFileDescriptorRewinder a;
    public final ArrayPool b;

    public c_2(ParcelFileDescriptorRewinder rewinder, ArrayPool arrayPool) {
        this.a = rewinder;
        this.b = arrayPool;
    }

    public final int getOrientationAndRewind(ImageHeaderParser parser) throws IOException {
        ArrayPool pool = b;
        ParcelFileDescriptorRewinder source = a;
        RecyclableBufferedInputStream stream = null;
        try {
            FileInputStream fis = new FileInputStream(source.rewindAndGet().getFileDescriptor());
            stream = new RecyclableBufferedInputStream(fis, pool);
            return parser.getOrientation(stream, pool);
        } finally {
            if (stream != null) {
                stream.release();
            }
            source.rewindAndGet();
        }
    }
}
