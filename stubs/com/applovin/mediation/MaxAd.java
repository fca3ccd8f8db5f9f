// Stand-in for com.applovin.mediation.MaxAd of the AppLovin MAX SDK (not available here). No MAX
// ad is ever loaded in this build; the type is only passed along by the app's dispatchers.
package com.applovin.mediation;

public interface MaxAd {
}
