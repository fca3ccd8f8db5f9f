// Stand-in for an AppLovin SDK internal mediation debugger record of one ad network (not available
// here), under the obfuscated name a_2 that the app's merged dispatcher
// (app.callback.DispatchCallback kind 4) passes through. The SDK never starts in this build, so no
// such record exists.
package com.applovin.impl.mediation.debugger.b.a;

public class a_2 {
}
