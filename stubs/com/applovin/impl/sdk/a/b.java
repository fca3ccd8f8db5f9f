// Stand-in for an AppLovin SDK internal class (not available here), under the obfuscated name b
// that the app's merged dispatchers name. The SDK never starts in this build, so there is never
// such an object and the step the dispatchers run on it does nothing.
package com.applovin.impl.sdk.a;

import android.view.View;

import java.util.List;

public class b {

    /** Runs callback once the url is handled. */
    public static void d(b tracker, String url, Runnable callback) {
    }

    /** Tracks the ad view with its friendly obstructions. */
    public static void a(b tracker, View adView, List obstructions) {
    }
}
