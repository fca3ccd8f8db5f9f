// Stand-in for com.applovin.mediation.nativeAds.MaxNativeAd of the AppLovin MAX SDK (not available
// here). No native ad is ever loaded in this build; the type is only passed along.
package com.applovin.mediation.nativeAds;

public class MaxNativeAd {
}
