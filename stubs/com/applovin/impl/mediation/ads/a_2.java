// Stand-in for an AppLovin SDK internal class (not available here), under the obfuscated name a_2
// that the app's merged dispatchers name: the base of the full-screen ads, with its listener a_3.
// The SDK never starts in this build, so no such ad or listener ever exists.
package com.applovin.impl.mediation.ads;

public class a_2 {

    public interface a_3 {
    }
}
