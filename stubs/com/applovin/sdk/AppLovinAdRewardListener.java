// Stand-in for com.applovin.sdk.AppLovinAdRewardListener of the AppLovin SDK (not available here);
// the type is only passed along by the app's dispatchers.
package com.applovin.sdk;

public interface AppLovinAdRewardListener {
}
