// Stand-in for com.applovin.adview.AppLovinFullscreenActivity of the AppLovin SDK (not available
// here). No full-screen ad is ever shown in this build, so the SDK's deferred step (a) that the
// app's dispatchers run has no ad to act on.
package com.applovin.adview;

import android.app.Activity;

public class AppLovinFullscreenActivity extends Activity {

    /** Deferred step of the full-screen ad activity; there is never an ad. */
    public static void a(AppLovinFullscreenActivity activity) {
    }
}
