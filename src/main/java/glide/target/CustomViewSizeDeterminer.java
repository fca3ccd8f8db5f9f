/*
 * Works out one target dimension for an image load from a view's layout parameter, its measured
 * size and its padding, and returns 0 when no size is known yet. WRAP_CONTENT without a pending
 * layout falls back to the larger screen side. That screen size is cached in a static field after
 * the first lookup.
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

public final class CustomViewSizeDeterminer {

    /**
     * Larger screen side, shared by all instances and filled on first need, so later calls skip
     * the WindowManager lookup.
     */
    public static Integer screenSize;

    public final View view;
    public final ArrayList sizeCallbacks = new ArrayList();
    public boolean waitForLayout;
    public ViewTreeObserver.OnPreDrawListener request;

    public CustomViewSizeDeterminer(View view) {
        this.view = view;
    }

    /**
     * Checks in order: layout param minus padding, then measured size minus padding, then the
     * screen size. Example: param 300 with padding 20 gives 280; param -1 with view size 500 and
     * padding 20 gives 480 when no layout is pending.
     */
    public final int getTargetDimension(int viewSize, int paramSize, int padding) {
        int adjustedParamSize = paramSize - padding;
        if (adjustedParamSize > 0) {
            return adjustedParamSize;
        }

        View view = this.view;
        // While waiting for layout, a pending pass makes the measured size stale, so 0 is returned
        // rather than an outdated value.
        if (this.waitForLayout && view.isLayoutRequested()) {
            return 0;
        }

        int adjustedViewSize = viewSize - padding;
        if (adjustedViewSize > 0) {
            return adjustedViewSize;
        }

        // -2 is LayoutParams.WRAP_CONTENT: fall back to the larger screen dimension
        if (!view.isLayoutRequested() && paramSize == -2) {
            if (Log.isLoggable("CustomViewTarget", 4)) {
                Log.i("CustomViewTarget",
                        "Glide treats LayoutParams.WRAP_CONTENT as a request for an image the size of this device's screen dimensions. If you want to load the original image and are ok with the corresponding memory cost and OOMs (depending on the input size), use .override(Target.SIZE_ORIGINAL). Otherwise, use LayoutParams.MATCH_PARENT, set layout_width and layout_height to fixed dimension, or use .override() with fixed dimensions.");
            }
        } else {
            // Any case other than WRAP_CONTENT with no pending layout gives 0, meaning the size is
            // still unknown.
            return 0;
        }
        Context context = view.getContext();
        Integer num = screenSize;
        if (num == null) {
            WindowManager windowManager = (WindowManager) context.getSystemService("window");
            Intrinsics.checkNotNull(windowManager, "Argument must not be null");
            Display display = windowManager.getDefaultDisplay();
            Point point = new Point();
            display.getSize(point);
            // The maximum of width and height keeps the value the same in either orientation.
            num = screenSize = Math.max(point.x, point.y);
        }
        return (int) num;
    }
}
