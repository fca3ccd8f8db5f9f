// Stand-in for an AppLovin SDK internal class (not available here), under the obfuscated name s_2
// that the app's merged dispatcher (NfcMainDispatchTask kind 2) names; its static f hands it a
// value posted to the main thread. The SDK never starts in this build, so no such object ever
// exists and nothing is handed on.
package com.applovin.impl.adview;

public class s_2 {

    public static void f(s_2 target, int value) {
    }

    /** The ad, posted to the main thread. */
    public static void c(s_2 target, com.applovin.sdk.AppLovinAd ad) {
    }

    /** Shows the presenter's ad in viewGroup of context, reporting to observer. */
    public static void a(s_2 presenter, android.content.Context context, com.applovin.adview.AppLovinFullscreenAdViewObserver observer, android.view.ViewGroup viewGroup) {
    }
}
