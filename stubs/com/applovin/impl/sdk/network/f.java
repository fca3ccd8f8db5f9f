// Stand-in for an AppLovin SDK internal class (not available here), under the obfuscated name f
// that the app's merged dispatchers name. The SDK never starts in this build, so there is never
// such an object and the step the dispatchers run on it does nothing.
package com.applovin.impl.sdk.network;

import com.applovin.sdk.AppLovinPostbackListener;

public class f {

    /** Sends the postback request and tells listener. */
    public static void e(f service, h_2 request, AppLovinPostbackListener listener) {
    }
}
