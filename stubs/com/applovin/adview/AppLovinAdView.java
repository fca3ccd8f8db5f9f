// Stand-in for com.applovin.adview.AppLovinAdView of the AppLovin SDK (not available here). No
// AppLovin ad is ever shown in this build; the type is only passed along by the app's dispatchers.
package com.applovin.adview;

import android.content.Context;
import android.widget.RelativeLayout;

public class AppLovinAdView extends RelativeLayout {

    public AppLovinAdView(Context context) {
        super(context);
    }
}
