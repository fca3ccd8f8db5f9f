// Stand-in for com.kakao.adfit.ads.na.AdFitBizBoardAdTemplateLayout of the Kakao AdFit SDK (not
// available here): the layout a biz board native ad is drawn into. No ad is ever bound to it, so
// it stays an empty frame.
package com.kakao.adfit.ads.na;

import android.content.Context;
import android.widget.FrameLayout;

public class AdFitBizBoardAdTemplateLayout extends FrameLayout {

    public AdFitBizBoardAdTemplateLayout(Context context) {
        super(context);
    }
}
