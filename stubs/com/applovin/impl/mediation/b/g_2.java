// Stand-in for an AppLovin SDK internal class (not available here), under the obfuscated name g_2
// that the app's merged dispatchers name. The SDK never starts in this build, so no mediation
// adapter config is ever made and its listener a_2 is never told anything.
package com.applovin.impl.mediation.b;

public class g_2 {

    /** Listener of the adapter's initialization. */
    public interface a_2 {
    }
}
