// Stand-in for com.applovin.adview.AppLovinAdViewDisplayErrorCode of the AppLovin SDK (not
// available here); the type is only passed along by the app's dispatchers, which name no value.
package com.applovin.adview;

public enum AppLovinAdViewDisplayErrorCode {
}
