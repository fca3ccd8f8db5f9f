// Stand-in for com.kakao.adfit.ads.na.AdFitNativeAdLoader of the Kakao AdFit SDK (not available
// here). There is no AdFit ad server in this build: every loadAd answers through the listener's
// onAdLoadError (no ad), posted on the main looper like the SDK's own callback.
package com.kakao.adfit.ads.na;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class AdFitNativeAdLoader {

    /** Error code this stand-in reports for "no ad to show". */
    private static final int NO_AD = 302;

    private final Context context;
    private final String adUnitId;

    private AdFitNativeAdLoader(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    /** A loader for the native (biz board) ad unit adUnitId. */
    public static AdFitNativeAdLoader create(Context context, String adUnitId) {
        return new AdFitNativeAdLoader(context, adUnitId);
    }

    public void loadAd(AdFitNativeAdRequest request, final AdLoadListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onAdLoadError(NO_AD);
            }
        });
    }

    /**
     * Result of loadAd. The stand-in loader never has an ad, so the only event it delivers is
     * onAdLoadError; the default does nothing, for listeners that ignore it.
     */
    public interface AdLoadListener {
        default void onAdLoadError(int errorCode) {
        }
    }
}
