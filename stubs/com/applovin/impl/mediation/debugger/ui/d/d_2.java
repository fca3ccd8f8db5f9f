// Stand-in for an AppLovin SDK internal class (not available here), under the obfuscated name d_2
// that the app's merged dispatchers name. The SDK never starts in this build, so the debugger list
// adapter never has rows and never reports a click to its listener a_2.
package com.applovin.impl.mediation.debugger.ui.d;

import android.widget.BaseAdapter;

public abstract class d_2 extends BaseAdapter {

    /** Listener told when a row of the debugger list is clicked. */
    public interface a_2 {
        void onClick(com.applovin.impl.mediation.debugger.ui.d.a_2 position, c_2 cell);
    }
}
