// Stand-in for an AppLovin SDK internal class (not available here), under the obfuscated name a_2
// that the app's merged dispatchers name. The SDK never starts in this build, so no such view is
// ever shown and a click on it does nothing.
package com.applovin.impl.a.a;

import android.view.View;

public class a_2 {

    /** The view was clicked. */
    public static void b(a_2 screen, View view) {
    }

    /** The ad container finished its layout; the SDK's layout listener is taken off the observer. */
    public static void f(a_2 screen, android.widget.FrameLayout container, View view, android.view.ViewTreeObserver observer, android.view.ViewTreeObserver.OnGlobalLayoutListener listener) {
    }
}
