// Stand-in for an AppLovin SDK internal class (not available here), under the obfuscated name l_2
// that the app's merged dispatchers name. The SDK never starts in this build, so no ad custom tab
// is ever bound and its steps do nothing.
package com.applovin.impl.adview;

import android.app.Activity;
import android.content.ComponentName;

import androidx.browser.customtabs.CustomTabsSession;

import com.applovin.impl.sdk.ad.e_2;

import java.util.List;

public class l_2 {

    /** The custom tabs session for ad is ready. */
    public static void a(l_2 binder, e_2 ad, CustomTabsSession session) {
    }

    /** The custom tabs session may open the urls. */
    public static void c(l_2 binder, List urls, CustomTabsSession session) {
    }

    /** Opens the ad's page for controller on activity. */
    public static void d(l_2 binder, b controller, Activity activity, String description) {
    }

    /** The custom tabs service of name disconnected. */
    public static void b(l_2 binder, ComponentName name) {
    }
}
