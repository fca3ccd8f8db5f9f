// Stand-in for the AppLovin SDK's image view helper (not available here), reduced to the static c
// that the app's merged dispatcher (app.ads.TaskRunner mode 8) calls: in the SDK it loads the image
// at url into imageView through the SDK's image loader. The SDK never starts in this build, so there
// is no loader and nothing is loaded.
package com.applovin.impl.sdk.utils;

import android.net.Uri;
import android.widget.ImageView;

import com.applovin.impl.sdk.n_2;

public final class ImageViewUtils {

    private ImageViewUtils() {
    }

    public static void c(n_2 sdk, String cacheKey, ImageView imageView, Uri url) {
    }
}
