// Stand-in for the AppLovin SDK's internal listener helper (not available here), under the name
// l_2 that the app's dispatchers call. The SDK uses it to hand an event to a publisher's listener,
// guarding against the listener throwing. The stand-in listener types of this build declare no
// callbacks, so there is nothing to hand on; the flag (whether to log) is not needed either.
package com.applovin.impl.sdk.utils;

import com.applovin.adview.AppLovinAdView;
import com.applovin.adview.AppLovinAdViewDisplayErrorCode;
import com.applovin.adview.AppLovinAdViewEventListener;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRequestListener;
import com.applovin.mediation.MaxAdReviewListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdRewardListener;
import com.applovin.sdk.AppLovinPostbackListener;

public final class l_2 {

    private l_2() {
    }

    /** An ad request for adUnitId started. */
    public static void k(boolean log, MaxAdRequestListener listener, String adUnitId) {
    }

    /** The ad earned revenue. */
    public static void o(boolean log, MaxAdRevenueListener listener, MaxAd ad) {
    }

    /** The ad view failed to display ad. */
    public static void D(AppLovinAdViewEventListener listener, AppLovinAd ad, AppLovinAdView adView, AppLovinAdViewDisplayErrorCode code) {
    }

    /** The ad review creative id of ad is known. */
    public static void M(MaxAdReviewListener listener, String creativeId, MaxAd ad) {
    }

    /** The user's reward for ad was rejected with errorCode. */
    public static void s(AppLovinAdRewardListener listener, AppLovinAd ad, int errorCode) {
    }

    /** The postback to url failed with errorCode. */
    public static void A(AppLovinPostbackListener listener, String url, int errorCode) {
    }
}
