package app.ads;

import android.content.Context;
import android.graphics.drawable.LayerDrawable;
import android.media.MediaDescription;
import android.net.Uri;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.view.Gravity;

/**
 * These are thin wrappers over calls that need API level 23 or higher, so callers must check the
 * device level first.
 */
public abstract class ViewUtils {
    public static int getBackgroundColor(Context context) {
        return context.getColor(2131100444);
    }

    public static void setLayerGravity(LayerDrawable drawable) {
        // Index 1 addresses the second layer, so the drawable must hold at least two layers.
        drawable.setLayerGravity(1, Gravity.CENTER);
    }

    public static void setLayerDimensions(LayerDrawable drawable, int width, int height) {
        drawable.setLayerSize(1, width, height);
    }

    public static void setMediaDescriptionUri(MediaDescription.Builder builder, Uri uri) {
        builder.setMediaUri(uri);
    }

    public static void setTextDirectionHeuristic(StaticLayout.Builder builder, TextDirectionHeuristic textDirectionHeuristic) {
        builder.setTextDirection(textDirectionHeuristic);
    }
}
