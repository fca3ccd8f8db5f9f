// Stand-in for an AppLovin SDK internal class (not available here), under the obfuscated name e_2
// that the app's merged dispatchers name. The SDK never starts in this build, so no ad object is
// ever made.
package com.applovin.impl.sdk.ad;

public class e_2 {
}
