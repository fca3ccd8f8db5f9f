// Stand-in for com.applovin.adview.AppLovinAdViewEventListener of the AppLovin SDK (not available
// here); the type is only passed along by the app's dispatchers.
package com.applovin.adview;

public interface AppLovinAdViewEventListener {
}
