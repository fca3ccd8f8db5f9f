/*
 * Dispatches clicks for the intro activity by an action code fixed at construction. Depending on
 * the code, it goes back through the back-press dispatcher, opens a web view, finishes the
 * activity, starts the provision screen, calls the permission handler, or saves e-mail
 * preferences, hides a layout and fetches an FCM token. One listener class serves many buttons,
 * each told apart only by its action number.
 */
package app.datepicker;

import kotlin.jvm.internal.Intrinsics;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import app.zalbenix.config.Utility;

import androidx.privacysandbox.ads.adservices.java.internal.a_2;

import com.torbelio.cashbeecharge.PlateApplication;
import com.torbelio.cashbeecharge.activity.ActivityIntro;
import com.torbelio.cashbeecharge.activity.ActivityProvisionView;

public final class IntroClickListener implements View.OnClickListener {
    /**
     * Codes 1, 4, 5, 7 and 10 all perform the same back press. Any value outside 0 to 11 calls
     * handlePermissionRequest with false.
     */
    public final int action;
    public final ActivityIntro activity;

    public IntroClickListener(ActivityIntro activityIntro, int i) {
        this.action = i;
        this.activity = activityIntro;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ActivityIntro activityIntro = this.activity;
        switch (this.action) {
            case 0:
                Intrinsics.checkNotNullParameter(activityIntro, "$mActivity");
                activityIntro.openCertificationWebView();
                break;
            case 1:
                Intrinsics.checkNotNullParameter(activityIntro, "$mActivity");
                activityIntro.getOnBackPressedDispatcher().onBackPressed();
                break;
            case 2:
                Intrinsics.checkNotNullParameter(activityIntro, "$mActivity");
                // Only "passEmail" is saved here, while action 3 also saves "neverEmail". Both
                // then hide the layout with GONE (8) and fetch the FCM token.
                Utility.savePreference(activityIntro, "passEmail", "true");
                ((FrameLayout) activityIntro.viewBinding.c).setVisibility(8);
                activityIntro.fetchFcmToken();
                break;
            case 3:
                Intrinsics.checkNotNullParameter(activityIntro, "$mActivity");
                Utility.savePreference(activityIntro, "neverEmail", "true");
                Utility.savePreference(activityIntro, "passEmail", "true");
                ((FrameLayout) activityIntro.viewBinding.c).setVisibility(8);
                activityIntro.fetchFcmToken();
                break;
            case 4:
                Intrinsics.checkNotNullParameter(activityIntro, "$mActivity");
                activityIntro.getOnBackPressedDispatcher().onBackPressed();
                break;
            case 5:
                Intrinsics.checkNotNullParameter(activityIntro, "$mActivity");
                activityIntro.getOnBackPressedDispatcher().onBackPressed();
                break;
            case 6:
                Intrinsics.checkNotNullParameter(activityIntro, "$mActivity");
                // The shared static simState is set to "N" before the analytics event is logged
                // and the setup step advances.
                PlateApplication.simState = "N";
                PlateApplication.firebaseAnalytics.logEvent("내국인선택", a_2.b("ActivityIntro", "내국인선택"));
                activityIntro.advanceSetupStep();
                break;
            case 7:
                Intrinsics.checkNotNullParameter(activityIntro, "$mActivity");
                activityIntro.getOnBackPressedDispatcher().onBackPressed();
                break;
            case 8:
                ActivityIntro activityIntro2 = (ActivityIntro) activityIntro;
                Intrinsics.checkNotNullParameter(activityIntro2, "$mActivity");
                Intent intent = new Intent(activityIntro2, (Class<?>) ActivityProvisionView.class);
                // The colon-separated string splits into five elements, which reach
                // ActivityProvisionView as the "datas" extra.
                String[] datas = "17:만 14세 미만 회원가입 동의:1:Y:N".split(":");
                intent.addFlags(65536);
                intent.putExtra("datas", datas);
                // The "isChecked" extra is passed as false.
                intent.putExtra("isChecked", false);
                activityIntro2.startActivity(intent);
                break;
            case 9:
                Intrinsics.checkNotNullParameter(activityIntro, "$mActivity");
                // Closes the activity outright instead of going back through the dispatcher.
                activityIntro.finish();
                break;
            case 10:
                Intrinsics.checkNotNullParameter(activityIntro, "$mActivity");
                activityIntro.getOnBackPressedDispatcher().onBackPressed();
                break;
            case 11:
                Intrinsics.checkNotNullParameter(activityIntro, "$mActivity");
                // Action 11 and the default call the same handler, differing only in the boolean:
                // true here, false for every unlisted code.
                activityIntro.handlePermissionRequest(true);
                break;
            default:
                Intrinsics.checkNotNullParameter(activityIntro, "$mActivity");
                activityIntro.handlePermissionRequest(false);
                break;
        }
    }
}
