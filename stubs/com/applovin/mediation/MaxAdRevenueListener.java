// Stand-in for com.applovin.mediation.MaxAdRevenueListener of the AppLovin MAX SDK (not available
// here); the type is only passed along by the app's dispatchers.
package com.applovin.mediation;

public interface MaxAdRevenueListener {
}
