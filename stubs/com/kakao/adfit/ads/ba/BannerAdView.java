// Stand-in for com.kakao.adfit.ads.ba.BannerAdView of the Kakao AdFit SDK (not available here).
// There is no AdFit ad server in this build: loadAd never shows an ad and answers through the
// listener's onAdFailed (no ad), posted on the main looper like the SDK's own callback.
package com.kakao.adfit.ads.ba;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.RelativeLayout;

import com.kakao.adfit.ads.AdListener;

public class BannerAdView extends RelativeLayout {

    /** Error code this stand-in reports for "no ad to show". */
    private static final int NO_AD = 302;

    private String clientId;
    private AdListener adListener;
    private boolean destroyed;

    public BannerAdView(Context context) {
        super(context);
    }

    /** The ad unit id the banner requests ads for. */
    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public void setAdListener(AdListener listener) {
        this.adListener = listener;
    }

    public void loadAd() {
        if (this.destroyed) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AdListener listener = BannerAdView.this.adListener;
                if (!BannerAdView.this.destroyed && listener != null) {
                    listener.onAdFailed(NO_AD);
                }
            }
        });
    }

    /** Stops the banner; no callback is delivered afterwards. */
    public void destroy() {
        this.destroyed = true;
        this.adListener = null;
    }
}
