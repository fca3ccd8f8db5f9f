// Stand-in for com.applovin.sdk.AppLovinAd of the AppLovin SDK (not available here). No AppLovin
// ad is ever loaded in this build; the type is only passed along by the app's dispatchers.
package com.applovin.sdk;

public interface AppLovinAd {
}
