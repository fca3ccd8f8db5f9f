/*
 * Holds one image result as a byte array, a File or a Bitmap, tagged by type 0, 1 or 2 in the
 * matching constructor. get, getResourceClass and getSize all switch on that tag. Sizes come from
 * the array length, a helper's bitmap byte count, or a flat 1 for files.
 */
package app.image;

import android.graphics.Bitmap;

import com.mobwith.imgmodule.load.engine.Resource;
import com.mobwith.imgmodule.util.Preconditions;
import com.mobwith.imgmodule.util.Util;

import java.io.File;

/* Resource holding a byte array, a File or a Bitmap */
public final class ResourceWrapper implements Resource
{
    /*byte[] | Bitmap | File*/
    public final Object data;
    /**
     * 0 for byte[], 1 for File, 2 for Bitmap; any other value falls into the Bitmap branches.
     */
    public final int type;

    public ResourceWrapper(byte[] bytes)
    {
        type = 0;
        Preconditions.checkNotNull(bytes, "Argument must not be null");
        data = bytes;
    }

    /**
     * Unlike the other two constructors, this one does not reject null.
     */
    public ResourceWrapper(Bitmap bitmap) {
        this.type = 2;
        this.data = bitmap;
    }

    public ResourceWrapper(File file) {
        this.type = 1;
        Preconditions.checkNotNull(file, "Argument must not be null");
        this.data = file;
    }

    private void onRelease() {
    }

    private void onDispose() {
    }

    private void onRetain() {
    }

    //mobwith Resource
    @Override
    public Object get() {
        int currentType = type;
        // Every branch returns the same stored object; only the Bitmap branch casts, and that cast
        // fails if data is not a Bitmap.
        switch (currentType) {
            case 1:
                return this.data;
            case 0:
                Object bytes = this.data;
                return bytes;
            default:
                Object bitmap = (Bitmap) this.data;
                return bitmap;
        }
    }

    //mobwith Resource
    @Override
    public Class getResourceClass() {
        int currentType = this.type;
        Class resourceClass;
        switch (currentType) {
            case 1:
                // Reports the runtime class of the stored file object rather than File itself.
                resourceClass = this.data.getClass();
                return resourceClass;
            case 0:
                resourceClass = byte[].class;
                return resourceClass;
            default:
                resourceClass = Bitmap.class;
                return resourceClass;
        }
    }

    //mobwith Resource
    @Override
    public int getSize() {
        int currentType = type;
        switch (currentType) {
            case 1:
                // A file counts as size 1 whatever its length on disk.
                return 1;
            case 0:
                Object bytes = data;
                // The size equals the array length; for example, a 4096-byte array reports 4096.
                int length = ((byte[])bytes).length;
                return length;
            default:
                int size = Util.getBitmapByteSize((Bitmap) data);
                return size;
        }
    }

    //mobwith Resource
    @Override
    public void recycle() {
        // Recycling releases nothing, and the held data stays referenced.
        int currentType = type;
    }


}
