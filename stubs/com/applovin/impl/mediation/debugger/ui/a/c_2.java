// Stand-in for an AppLovin SDK internal mediation debugger screen (not available here), under the
// obfuscated name c_2 that the app's merged dispatcher (app.callback.DispatchCallback kind 4)
// names; its static a handles a click on a row of its list. The SDK never starts in this build, so
// the debugger is never shown and no row is ever clicked.
package com.applovin.impl.mediation.debugger.ui.a;

import com.applovin.impl.sdk.n_2;

public class c_2 {

    public static void a(c_2 screen, n_2 sdk, com.applovin.impl.mediation.debugger.b.a.a_2 network,
            com.applovin.impl.mediation.debugger.ui.d.a_2 position, com.applovin.impl.mediation.debugger.ui.d.c_2 cell) {
    }
}
