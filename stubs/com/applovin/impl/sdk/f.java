// Stand-in for an AppLovin SDK internal event tracker (not available here), under the obfuscated
// name f that the app's merged dispatcher (app.ads.TaskRunner mode 6) names, with its event data
// a_2; its static a records one event with two values. The SDK never starts in this build, so no
// tracker ever exists and nothing is recorded.
package com.applovin.impl.sdk;

public class f {

    public static class a_2 {
    }

    public static void a(f tracker, a_2 eventData, String first, String second) {
    }
}
