/*
 * Click listener for ActivityEventDetail whose mode picks the action: mode 0 calls onBackPressed,
 * and any other mode opens the share panel if the overlay is hidden. Opening shows the overlay,
 * makes the content layout clickable and hands the panel to an animation helper.
 */
package app.event;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.torbelio.cashbeecharge.event.ActivityEventDetail;

import androidx.privacysandbox.ads.adservices.java.internal.a_2;

public final class PanelClickListener implements View.OnClickListener {
    
    public final int mode;
    public final ActivityEventDetail detail;

    public PanelClickListener(ActivityEventDetail activityEventDetail, int mode) {
        this.mode = mode;
        this.detail = activityEventDetail;
    }

    @Override
    public final void onClick(View view) {
        ActivityEventDetail activityEventDetail = this.detail;
        switch (this.mode) {
            case 0:
                activityEventDetail.onBackPressed();
                return;
            default:
                // Visibility 8 is View.GONE and 0 is View.VISIBLE; when the overlay is already
                // showing, the click does nothing, so the panel is not moved twice.
                if (((View) activityEventDetail.binding.overlayView).getVisibility() == 8) {
                    ((View) activityEventDetail.binding.overlayView).setVisibility(0);
                    ((ConstraintLayout) activityEventDetail.binding.contentLayout).setClickable(true);
                    ConstraintLayout constraintLayout = (ConstraintLayout) activityEventDetail.binding.sharePanel;
                    // The target is minus the panel's measured height, for example a 480-pixel
                    // panel gives -480, passed with translationY and 300.
                    float[] fArr = {-(float) constraintLayout.getMeasuredHeight()};
                    a_2.w(constraintLayout, "translationY", fArr, 300L);
                    return;
                }
                return;
        }
    }
}
