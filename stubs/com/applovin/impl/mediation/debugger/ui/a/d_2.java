// Stand-in for an AppLovin SDK internal mediation debugger screen (not available here), under the
// obfuscated name d_2 that the app's merged dispatcher (app.callback.DispatchCallback) names; its
// static d handles a click on a row of its list. The SDK never starts in this build, so the debugger
// is never shown and no row is ever clicked.
package com.applovin.impl.mediation.debugger.ui.a;

import com.applovin.impl.sdk.n_2;

import java.util.List;

public class d_2 {

    public static void d(d_2 screen, List<?> rows, n_2 sdk,
            com.applovin.impl.mediation.debugger.ui.d.a_2 position, com.applovin.impl.mediation.debugger.ui.d.c_2 cell) {
    }
}
