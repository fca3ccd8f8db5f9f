/*
 * Callback with one method, given the View an animation is set up on.
 */
package com.torbelio.cashbeecharge.shimmer;

import android.view.View;

public interface ShimmerViewHelper$AnimationSetupCallback {
    void onSetupAnimation(View targetView);
}
