// Stand-in for an AppLovin SDK internal class (not available here), under the obfuscated name i_2
// that the app's merged dispatchers name. The SDK never starts in this build, so there is never
// such an object and the step the dispatchers run on it does nothing.
package com.applovin.impl.privacy.a;

import android.app.Activity;

public class i_2 {

    /** Shows step of the consent flow on activity. */
    public static void c(i_2 flow, e_2 step, Activity activity) {
    }
}
