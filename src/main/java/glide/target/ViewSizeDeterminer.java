/*
 * Finds the size an image load should request along one axis, from the layout parameter, then the
 * measured view size, then the screen. Each candidate is reduced by the padding, and 0 is returned
 * when nothing usable is known. For WRAP_CONTENT it logs a notice and uses the larger screen side,
 * looked up once and kept in a static cache.
 */
package glide.target;

import android.content.Context;
import android.graphics.Point;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import android.view.ViewTreeObserver;

public final class ViewSizeDeterminer {

    /**
     * Cached larger screen side, set on first need and reused by every instance.
     */
    public static Integer screenSize;

    public final View view;
    public final ArrayList sizeCallbacks = new ArrayList();
    public boolean waitForLayout;
    public ViewTreeObserver.OnPreDrawListener request;

    public ViewSizeDeterminer(View imageView) {
        this.view = imageView;
    }

    /**
     * Example: param -2, view size 0 and padding 0 with no pending layout skip both subtractions
     * and return the screen's larger side, such as 1920 for a 1080 by 1920 display.
     */
    public final int getTargetDimension(int viewSize, int paramSize, int paddingInDp) {
        int adjustedParamSize = paramSize - paddingInDp;
        if (adjustedParamSize > 0) {
            return adjustedParamSize;
        }

        View view = this.view;
        
        // A requested layout means the measured size may change, so when waiting for layout the
        // method reports 0 instead.
        if (this.waitForLayout && view.isLayoutRequested()) {
            return 0;
        }

        int adjustedViewSize = viewSize - paddingInDp;
        if (adjustedViewSize > 0) {
            return adjustedViewSize;
        }

        // -2 is LayoutParams.WRAP_CONTENT: fall back to the larger screen dimension
        if (view.isLayoutRequested() || paramSize != -2) {
            return 0;
        }

        // The log message is built only when INFO logging (level 4) is enabled for the
        // "ViewTarget" tag.
        if (Log.isLoggable("ViewTarget", 4)) {
            Log.i("ViewTarget",
                    "Glide treats LayoutParams.WRAP_CONTENT as a request for an image the size of this device's screen dimensions. If you want to load the original image and are ok with the corresponding memory cost and OOMs (depending on the input size), use override(Target.SIZE_ORIGINAL). Otherwise, use LayoutParams.MATCH_PARENT, set layout_width and layout_height to fixed dimension, or use .override() with fixed dimensions.");
        }

        Context context = view.getContext();

        Integer num = screenSize;
        if (num == null) {
            WindowManager windowManager = (WindowManager) context.getSystemService("window");
            Intrinsics.checkNotNull(windowManager, "Argument must not be null");
            Display display = windowManager.getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);
            // Taking the larger of width and height gives the same value in portrait and
            // landscape.
            num = screenSize = Math.max(point.x, point.y);
        }
        return (int) num;
    }

}
