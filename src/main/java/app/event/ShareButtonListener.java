/*
 * Click listener for ActivityEventDetail buttons, chosen by index: 0 acts as back, 1 shares
 * through KakaoTalk, 2 through Facebook, and any other index through Instagram.
 */
package app.event;

import android.view.View;

import com.torbelio.cashbeecharge.event.ActivityEventDetail;

public final class ShareButtonListener implements View.OnClickListener {
    public final int index;
    public final ActivityEventDetail detail;

    public ShareButtonListener(ActivityEventDetail activityEventDetail, int index) {
        this.index = index;
        this.detail = activityEventDetail;
    }

    @Override
    public final void onClick(View view) {
        ActivityEventDetail activityEventDetail = this.detail;
        switch (this.index) {
            case 0: {
                int initial = ActivityEventDetail.initialValue;
                activityEventDetail.onBackPressed();
                return;
            }
            case 1: {
                int initial = ActivityEventDetail.initialValue;
                // Each share passes the target app's package name and a short label to shareVia,
                // for example com.kakao.talk with kakaotalk.
                activityEventDetail.shareVia("com.kakao.talk", "kakaotalk");
                return;
            }
            case 2: {
                int initial = ActivityEventDetail.initialValue;
                activityEventDetail.shareVia("com.facebook.katana", "facebook");
                return;
            }
            // The default branch catches every index other than 0, 1 and 2, so an out-of-range
            // index still shares to Instagram.
            default: {
                int initial = ActivityEventDetail.initialValue;
                activityEventDetail.shareVia("com.instagram.android", "instagram");
                return;
            }
        }
    }
}
