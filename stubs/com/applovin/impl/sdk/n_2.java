// Stand-in for an AppLovin SDK internal class (not available here), under the obfuscated name n_2
// that the app's merged dispatchers name. The SDK never starts in this build, so no SDK instance
// ever exists.
package com.applovin.impl.sdk;

public class n_2 {
}
