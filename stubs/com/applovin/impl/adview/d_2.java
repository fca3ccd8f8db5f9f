// Stand-in for an AppLovin SDK internal ad view touch handler (not available here), under the name
// d_2 that the app's touch listener calls. No AppLovin ad view is ever shown in this build, so a
// touch is never the ad's and is not consumed.
package com.applovin.impl.adview;

import android.view.MotionEvent;
import android.view.View;

public final class d_2 {

    private d_2() {
    }

    /** Whether the ad view consumed the touch. */
    public static boolean b(View view, MotionEvent event) {
        return false;
    }
}
