// Stand-in for an AppLovin SDK internal task (not available here), under the obfuscated name s_2
// that the app's merged dispatcher (com.applovin.impl.sdk.callbacks.A_2 kind 1) runs through its
// static step c. The SDK never starts in this build, so no such task is ever made and c has nothing
// to do.
package com.applovin.impl.sdk.callbacks;

public class s_2 {

    /** Deferred step of task; there is never an SDK task to run. */
    public static void c(s_2 task) {
    }
}
