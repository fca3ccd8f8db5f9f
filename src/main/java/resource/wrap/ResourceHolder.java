/*
 * One Glide Resource class for four kinds of value, chosen by type: 0 a byte array, 1 an animated
 * drawable, 2 a file or other object, and any other value a bitmap. get, getResourceClass, getSize
 * and recycle each switch on type, so type and value must match or the casts fail. The File and
 * byte[] constructors set type themselves and reject null, while the two-argument constructor
 * takes both as given.
 */
package resource.wrap;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.util.Util;

import java.io.File;

public final class ResourceHolder implements Resource {
    public final int type;
    public final Object value;

    public ResourceHolder(Object obj, int i) {
        this.type = i;
        this.value = obj;
    }

    private void noOp() {}
    private void doNothing() {}
    private void idle() {}

    @Override
    public Object get() {
        int i = this.type;
        switch(i) {
            case 0:
                return (byte[]) this.value;
            case 1:
                return (AnimatedImageDrawable) this.value;
            case 2:
                return (Object) this.value;
            default:
                // Any type other than 0, 1 or 2 is treated as a Bitmap, in get and in the other
                // switches alike.
                return (Bitmap) this.value;
        }
    }

    @Override
    public Class getResourceClass() {
        int i = this.type;
        switch(i) {
            case 0:
                return byte[].class;
            case 1:
                return Drawable.class;
            case 2:
                // Reports the runtime class of the value, for example File for the File
                // constructor.
                return this.value.getClass();
            default:
                return Bitmap.class;
        }
    }

    @Override
    public int getSize() {
        int i = this.type;
        switch(i) {
            case 0:
                return ((byte[]) this.value).length;
            case 1:
                int intrinsicWidth = ((AnimatedImageDrawable) this.value).getIntrinsicWidth();
                // Width times height at ARGB_8888's 4 bytes per pixel, then doubled. For example,
                // 100 by 50 gives 4 × 5000 × 2 = 40000 bytes.
                return Util.getBytesPerPixel(Bitmap.Config.ARGB_8888) * (((AnimatedImageDrawable) this.value).getIntrinsicHeight() * intrinsicWidth) * 2;
            case 2:
                // A fixed size of 1, whatever the file's length.
                return 1;
            default:
                return Util.getBitmapByteSize((Bitmap) this.value);
        }
    }

    @Override
    public void recycle() {
        int i = this.type;
        switch(i) {
            case 0:
                break;
            // Only the animated drawable needs release: playback stops and its callbacks are
            // dropped. Other types return without action.
            case 1:
                ((AnimatedImageDrawable) this.value).stop();
                ((AnimatedImageDrawable) this.value).clearAnimationCallbacks();
                break;
            default:
                return;
        }
    }

    /**
     * Type 2 makes getResourceClass report the file's runtime class through value.getClass().
     */
    public ResourceHolder(File file) {
        this.type = 2;
        Preconditions.checkNotNull(file, "Argument must not be null");
        this.value = file;
    }

    public ResourceHolder(byte[] bytes) {
        this.type = 0;
        Preconditions.checkNotNull(bytes, "Argument must not be null");
        this.value = bytes;
    }
}
