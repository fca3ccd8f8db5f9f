// Stand-in for an AppLovin SDK internal class (not available here), under the obfuscated name c_2
// that the app's merged dispatchers name. The SDK never starts in this build, so its consent flow
// never runs and its steps do nothing; a flow result a_2 is never made.
package com.applovin.impl.privacy.a;

import android.app.Activity;
import android.content.DialogInterface;
import android.net.Uri;

public class c_2 {

    /** Outcome of the consent flow. */
    public static class a_2 {
    }

    /** Told when the consent flow is over. */
    public interface b {
        void onFlowCompleted(a_2 result);
    }

    /** Hands result to listener once the flow is over. */
    public static void c(c_2 flow, b listener, a_2 result) {
    }

    /** Starts the flow on activity. */
    public static void e(c_2 flow, Activity activity, b listener) {
    }

    /** The user answered the dialog about uri with button which. */
    public static void d(Uri uri, DialogInterface dialog, int which) {
    }
}
