// Stand-in for an AppLovin SDK internal class (not available here), under the obfuscated name c_2
// that the app's merged dispatchers name: a loaded mediated ad. The SDK never starts in this build,
// so none ever exists.
package com.applovin.impl.mediation.b;

public class c_2 {
}
