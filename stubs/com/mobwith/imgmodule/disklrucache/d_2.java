// Stand-in for the line reader of the Mobwith ad SDK's bundled image disk cache (not available
// here), under the name d_2 that the app's code uses: it reads from in and decodes with charset b_3.
package com.mobwith.imgmodule.disklrucache;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

public final class d_2 implements Closeable {

    private final InputStream in;

    /** Charset the lines are decoded with. */
    public final Charset b_3;

    public d_2(InputStream in, Charset charset) {
        this.in = in;
        this.b_3 = charset;
    }

    @Override
    public void close() throws IOException {
        this.in.close();
    }
}
