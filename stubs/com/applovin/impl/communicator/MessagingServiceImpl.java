// Stand-in for com.applovin.impl.communicator.MessagingServiceImpl of the AppLovin SDK (not
// available here). The SDK is never started in this build, so no component subscribes to its
// messages and the deferred delivery step (b) that the app's dispatchers run reaches no one.
package com.applovin.impl.communicator;

import com.applovin.communicator.AppLovinCommunicatorMessage;

public class MessagingServiceImpl {

    /** Deferred delivery of message to its subscribers; there are none. */
    public static void b(AppLovinCommunicatorMessage message) {
    }
}
