/*
 * Reads an image type from a file descriptor, once per parser. Each call rewinds the descriptor,
 * opens a FileInputStream on it and buffers that stream from the ArrayPool, then asks the parser.
 * It then releases the buffered stream and rewinds again, so ImageHeaderParserUtils can try
 * parsers in turn on the same file.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.FileInputStream;
import java.io.IOException;

public final class b {

    public final ParcelFileDescriptorRewinder a;
    public final ArrayPool b;

    public b(ParcelFileDescriptorRewinder rewinder, ArrayPool arrayPool) {
        this.a = rewinder;
        this.b = arrayPool;
    }

    public final ImageHeaderParser.ImageType getTypeAndRewind(ImageHeaderParser parser) throws IOException {
        ParcelFileDescriptorRewinder source = a;
        RecyclableBufferedInputStream stream = null;
        try {
            FileInputStream fis = new FileInputStream(source.rewindAndGet().getFileDescriptor());
            ArrayPool pool = b;
            stream = new RecyclableBufferedInputStream(fis, pool);
            return parser.getType(stream);
        } finally {
            if (stream != null) {
                stream.release();
            }
            // Rewinding last, even after a parser throws, leaves the descriptor at its start for
            // the next parser or caller.
            source.rewindAndGet();
        }
    }
}
