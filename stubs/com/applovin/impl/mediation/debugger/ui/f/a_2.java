// Stand-in for an AppLovin SDK internal class (not available here), under the obfuscated name a_2
// that the app's merged dispatchers name. The SDK never starts in this build, so there is never
// such an object and the step the dispatchers run on it does nothing.
package com.applovin.impl.mediation.debugger.ui.f;

import com.applovin.impl.mediation.debugger.ui.d.c_2;
import com.applovin.impl.sdk.n_2;

public class a_2 {

    /** A debugger list row was clicked. */
    public static void a(a_2 screen, n_2 sdk, com.applovin.impl.mediation.debugger.ui.d.a_2 position, c_2 cell) {
    }
}
