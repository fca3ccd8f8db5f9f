// Stand-in for an AppLovin SDK internal class (not available here), under the obfuscated name c_2
// that the app's merged dispatchers name. The SDK never starts in this build, so no such view is
// ever shown and a click on it does nothing.
package com.applovin.impl.a.a.b.a;

import android.view.View;

public class c_2 {

    /** The view was clicked. */
    public static void a(c_2 screen, View view) {
    }
}
