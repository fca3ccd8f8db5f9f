// Stand-in for an AppLovin SDK internal class (not available here), under the obfuscated name b
// that the app's merged dispatchers name. The SDK never starts in this build, so there is never
// such an object and the step the dispatchers run on it does nothing.
package com.applovin.impl.sdk.b;

import android.content.DialogInterface;

import com.applovin.impl.sdk.ad.e_2;

public class b {

    /** Shows the consent prompt for ad, then runs callback. */
    public static void d(b prompt, e_2 ad, Runnable callback) {
    }

    /** The user answered the prompt with button which; callback goes on. */
    public static void f(Runnable callback, DialogInterface dialog, int which) {
    }
}
