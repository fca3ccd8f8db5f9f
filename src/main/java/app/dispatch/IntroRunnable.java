/*
 * Runs one of four intro setup actions, chosen by the actionId fixed at construction. Ids 0 and 1
 * show the b_3 layout, write "N" or "Y" into the shared static PlateApplication.simState and
 * advance setup. Id 2 saves isForeignService as "N" in preferences, sets simState to "N" and
 * advances without changing the layout. Any other id shows b_3 and requests permissions instead of
 * advancing.
 */
package app.dispatch;

import android.widget.LinearLayout;

import com.torbelio.cashbeecharge.PlateApplication;
import com.torbelio.cashbeecharge.activity.ActivityIntro;

import app.zalbenix.config.Utility;

public final class IntroRunnable implements Runnable {
    public final ActivityIntro activity;
    public final int actionId;

    public IntroRunnable(ActivityIntro activity, int actionId) {
        this.actionId = actionId;
        this.activity = activity;
    }

    public final void run() {
        switch (this.actionId) {
            case 0:
                ActivityIntro activityIntro = this.activity;
                LinearLayout linearLayout = (LinearLayout) activityIntro.viewBinding.b_3;
                activityIntro.setContentView(linearLayout);
                // simState is a static that other tasks read, such as NfcMainTask, which picks its
                // dialog messages by comparing it to "Y".
                PlateApplication.simState = "N";
                activityIntro.advanceSetupStep();
                return;
            case 1:
                ActivityIntro activityIntro2 = this.activity;
                LinearLayout linearLayout2 = (LinearLayout) activityIntro2.viewBinding.b_3;
                activityIntro2.setContentView(linearLayout2);
                PlateApplication.simState = "Y";
                activityIntro2.advanceSetupStep();
                return;
            case 2:
                String str = ActivityIntro.foreignRegName;
                Utility.savePreference(this.activity, "isForeignService", "N");
                PlateApplication.simState = "N";
                this.activity.advanceSetupStep();
                return;
            default:
                ActivityIntro activityIntro3 = this.activity;
                LinearLayout linearLayout3 = (LinearLayout) activityIntro3.viewBinding.b_3;
                activityIntro3.setContentView(linearLayout3);
                this.activity.requestPermissions();
                return;
        }
    }
}
