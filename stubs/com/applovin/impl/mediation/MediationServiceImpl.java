// Stand-in for the AppLovin SDK's mediation service (not available here), reduced to the static
// helpers the app's merged dispatchers (GiftBoxPageTask kind 1, AdBindingTask mode 3) call: in the
// SDK they show a loaded mediated ad, in the given container or full screen. The SDK never starts
// in this build, so no ad is ever loaded and there is nothing to show.
package com.applovin.impl.mediation;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;

public class MediationServiceImpl {

    public static void a(MediationServiceImpl service, com.applovin.impl.mediation.b.c_2 ad, g_2 adapter, ViewGroup container, Lifecycle lifecycle, Activity activity, com.applovin.impl.mediation.ads.a_2.a_3 listener) {
    }

    /** Shows a loaded mediated full-screen ad in activity; there is never a loaded ad. */
    public static void b(MediationServiceImpl service, com.applovin.impl.mediation.b.c_2 ad, g_2 adapter, Activity activity, com.applovin.impl.mediation.ads.a_2.a_3 listener) {
    }
}
