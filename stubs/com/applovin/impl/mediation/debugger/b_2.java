// Stand-in for an AppLovin SDK internal class (not available here), under the obfuscated name b_2
// that the app's merged dispatchers name. The SDK never starts in this build, so its mediation
// debugger never shows a dialog and the step the dispatchers run on it does nothing.
package com.applovin.impl.mediation.debugger;

import android.content.DialogInterface;

public class b_2 {

    /** The user answered the debugger's dialog with button which. */
    public static void a(b_2 debugger, DialogInterface dialog, int which) {
    }
}
