/*
 * A Glide ImageViewTarget whose int tag picks how the loaded resource reaches the ImageView: tag 0
 * sets it as a Bitmap, any other tag as a Drawable.
 */
package glide.target;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.ImageViewTarget;

public final class ImageViewResourceTarget extends ImageViewTarget {
    public final int switching_field;

    public ImageViewResourceTarget(ImageView imageView, int i) {
        super(imageView);
        this.switching_field = i;
    }

    @Override
    public final void setResource(Object obj) {
        switch (this.switching_field) {
            case 0:
                // The resource type must match the tag, or this cast throws ClassCastException.
                Bitmap bigMapHunkHolder = (Bitmap) obj;
                ((ImageView) this.view).setImageBitmap(bigMapHunkHolder);
                return;
            default:
                Drawable drawable = (Drawable) obj;
                ((ImageView) this.view).setImageDrawable(drawable);
                return;
        }
    }
}
