/*
 * Asks an ordered list of ImageHeaderParser instances for an image's orientation or type and
 * returns the first answer that is not the unknown marker, -1 or ImageType.UNKNOWN. The source is
 * rewound between parsers so each one starts at the same place. InputStreams use mark and reset,
 * ByteBuffers go through util.BufferUtil.rewind, and file descriptors go through the b and c_2
 * readers, which reopen the descriptor for each parser. An empty parser list yields the unknown
 * marker.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

public abstract class ImageHeaderParserUtils {
    public static int a(List<ImageHeaderParser> parsers, InputStream is, ArrayPool arrayPool) throws IOException {
        // A null stream returns -1 at once, without calling any parser.
        if (is == null) {
            return -1;
        }
        // Parsers read ahead, so the stream must support mark; a stream that doesn't is wrapped in
        // a pooled buffered stream that does.
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, arrayPool);
        }
        // 5 MB read limit so every parser can rewind to the start
        is.mark(5242880);
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            try {
                int orientation = parser.getOrientation(is, arrayPool);
                if (orientation != -1) {
                    return orientation;
                }
            } finally {
                // reset runs in finally, so even when a parser throws, the stream is back at the
                // mark before the exception leaves this method.
                is.reset();
            }
        }
        return -1;
    }

    public static int b(List<ImageHeaderParser> parsers, c_2 reader) throws IOException {
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            // The reader rewinds the descriptor around each parser itself, so no mark or reset is
            // needed here.
            int orientation = reader.getOrientationAndRewind(parsers.get(i));
            if (orientation != -1) {
                return orientation;
            }
        }
        return -1;
    }

    public static ImageHeaderParser.ImageType c(List<ImageHeaderParser> parsers, InputStream is, ArrayPool arrayPool) throws IOException {
        if (is == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        if (!is.markSupported()) {
            is = new RecyclableBufferedInputStream(is, arrayPool);
        }
        is.mark(5242880);
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            try {
                ImageHeaderParser.ImageType type = parser.getType(is);
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                is.reset();
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    public static ImageHeaderParser.ImageType d(List<ImageHeaderParser> parsers, ByteBuffer buffer) throws IOException {
        if (buffer == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser parser = parsers.get(i);
            try {
                ImageHeaderParser.ImageType type = parser.getType(buffer);
                if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                    return type;
                }
            } finally {
                // Rewinding in finally means the next parser gets a rewound buffer even if this
                // one threw.
                util.BufferUtil.rewind(buffer);
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }

    public static ImageHeaderParser.ImageType e(List<ImageHeaderParser> parsers, b reader) throws IOException {
        int size = parsers.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser.ImageType typeAndRewind = reader.getTypeAndRewind(parsers.get(i));
            if (typeAndRewind != ImageHeaderParser.ImageType.UNKNOWN) {
                return typeAndRewind;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
}
