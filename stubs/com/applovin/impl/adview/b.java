// Stand-in for an AppLovin SDK internal class (not available here), under the obfuscated name b
// that the app's merged dispatcher (NfcMainDispatchTask kind 1) names: an ad view controller, whose
// static r hands it a value posted to the main thread. The SDK never starts in this build, so no
// such controller ever exists and nothing is handed on.
package com.applovin.impl.adview;

public class b {

    public static void r(b controller, int value) {
    }

    /** A touch on the ad view, posted to the main thread. */
    public static void t(b controller, android.view.MotionEvent event) {
    }

    /** The ad's web view finished rendering. */
    public static void p(b controller, android.webkit.WebView webView) {
    }

    /** The ad was shown. */
    public static void n(b controller, com.applovin.sdk.AppLovinAd ad) {
    }
}
