// Stand-in for an AppLovin SDK internal class (not available here), under the obfuscated name h_2
// that the app's merged dispatchers name. The SDK never starts in this build, so no mediated ad is
// ever made.
package com.applovin.impl.mediation.b;

public class h_2 {
}
