// Stand-in for an AppLovin SDK internal class (not available here), under the obfuscated name a_2
// that the app's merged dispatchers name. The SDK never starts in this build, so no debugger list
// row ever exists.
package com.applovin.impl.mediation.debugger.ui.d;

public class a_2 {
}
