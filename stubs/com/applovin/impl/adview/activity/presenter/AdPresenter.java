// Stand-in for com.applovin.impl.adview.activity.presenter.AdPresenter of the AppLovin SDK (not
// available here). No AppLovin full-screen ad is ever presented in this build, so a click on the
// ad's view has nothing to act on.
package com.applovin.impl.adview.activity.presenter;

import android.app.Activity;
import android.view.View;

import com.applovin.impl.sdk.ImageLoader;

public class AdPresenter {

    /** Click on a view of the presented ad; there is no ad, so nothing happens. */
    public static void onViewClick(AdPresenter presenter, Activity activity, ImageLoader imageLoader, View view) {
    }
}
