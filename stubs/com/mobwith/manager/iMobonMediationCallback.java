// Stand-in for com.mobwith.manager.iMobonMediationCallback of the Mobwith ad SDK (not available
// here): told which mediation adapter has an ad. A is the adapter type of the caller (the SDK's
// adapter base class lives with the app's ad code, so it is a type parameter here).
package com.mobwith.manager;

public interface iMobonMediationCallback<A> {

    void onAdAdapter(A adapter);
}
