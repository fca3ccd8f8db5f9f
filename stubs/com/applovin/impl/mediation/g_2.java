// Stand-in for an AppLovin SDK internal class (not available here), under the obfuscated name g_2
// that the app's merged dispatchers name: the wrapper around a mediation network's adapter. The
// SDK never starts in this build, so none ever exists.
package com.applovin.impl.mediation;

public class g_2 {
}
