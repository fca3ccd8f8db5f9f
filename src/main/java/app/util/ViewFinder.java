package app.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.TypedValue;

/**
 * Helpers of the ad views: opening an ad's landing page and converting dp to pixels.
 */
public final class ViewFinder {

    private ViewFinder() {
    }

    /** Opens url in the browser (or the app that handles it); an empty url opens nothing. */
    public static void openUrl(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Nothing handles the link; the click opens nothing.
            e.printStackTrace();
        }
    }

    /** dp in pixels on this device, e.g. 320 dp is 960 px at density 3. */
    public static int dpToPx(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
