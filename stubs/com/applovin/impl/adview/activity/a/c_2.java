// Stand-in for an AppLovin SDK internal full-screen ad touch handler (not available here), under
// the name c_2 that the app's touch listener calls. No AppLovin full-screen ad is ever shown in
// this build, so a touch is never the ad's and is not consumed.
package com.applovin.impl.adview.activity.a;

import android.view.MotionEvent;
import android.view.View;

public final class c_2 {

    private c_2() {
    }

    /** Whether the full-screen ad consumed the touch. */
    public static boolean e(View view, MotionEvent event) {
        return false;
    }
}
