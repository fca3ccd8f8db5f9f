// Stand-in for com.applovin.communicator.AppLovinCommunicatorMessage of the AppLovin SDK (not
// available here); the type is only passed along by the app's dispatchers.
package com.applovin.communicator;

public class AppLovinCommunicatorMessage {
}
