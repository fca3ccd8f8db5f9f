// Stand-in for an AppLovin SDK internal request handler (not available here), under the obfuscated
// name r_2 that the app's merged dispatcher (app.ads.TaskRunner mode 7) names, with its request data
// a_2; its static a hands a request on. The SDK never starts in this build, so no handler ever
// exists and no request is sent.
package com.applovin.impl.sdk;

import java.util.Map;

public class r_2 {

    public static class a_2 {
    }

    public static void a(r_2 handler, a_2 requestData, Object body, Map<?, ?> headers) {
    }
}
