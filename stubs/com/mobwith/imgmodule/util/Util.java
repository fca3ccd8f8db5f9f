// Stand-in for com.mobwith.imgmodule.util.Util of the Mobwith ad SDK's bundled image loader (not
// available here).
package com.mobwith.imgmodule.util;

import android.graphics.Bitmap;

public final class Util {

    /** Bytes the bitmap's pixels occupy; a recycled bitmap has no valid size and throws. */
    public static int getBitmapByteSize(Bitmap bitmap) {
        if (bitmap.isRecycled()) {
            throw new IllegalStateException("Cannot obtain size for recycled Bitmap: " + bitmap + "[" + bitmap.getWidth() + "x" + bitmap.getHeight() + "] " + bitmap.getConfig());
        }
        return bitmap.getAllocationByteCount();
    }
}
