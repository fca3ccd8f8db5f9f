// Stand-in for com.applovin.mediation.nativeAds.MaxNativeAdView of the AppLovin MAX SDK (not
// available here). No native ad is ever rendered into it in this build, so the SDK's deferred
// render step (a) and click hand-off (b), which the app's dispatchers run, find nothing to do.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class MaxNativeAdView extends FrameLayout {

    public MaxNativeAdView(Context context) {
        super(context);
    }

    /** Deferred step of the view after an ad is rendered into it; there is never an ad. */
    public static void a(MaxNativeAdView view) {
    }

    /** Click on one of the ad's views, handed to the native ad; there is never an ad to click. */
    public static void b(MaxNativeAd nativeAd, View clickedView) {
    }
}
