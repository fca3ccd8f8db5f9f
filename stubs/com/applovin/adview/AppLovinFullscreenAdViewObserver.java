// Stand-in for com.applovin.adview.AppLovinFullscreenAdViewObserver of the AppLovin SDK (not
// available here); the type is only passed along by the app's dispatchers.
package com.applovin.adview;

public class AppLovinFullscreenAdViewObserver {
}
