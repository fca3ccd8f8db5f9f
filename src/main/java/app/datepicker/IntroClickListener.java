package app.datepicker;

import runtime.KotlinIntrinsics;

import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import app.zalbenix.config.Utility;

import androidx.concurrent.futures.ApduBuilder;

import com.torbelio.cashbeecharge.PlateApplication;
import com.torbelio.cashbeecharge.activity.ActivityIntro;
import com.torbelio.cashbeecharge.activity.ActivityProvisionView;

/**
 * One listener class serves many buttons. The action value picks the behavior, and any value
 * without its own case falls to the default.
 */
public final class IntroClickListener implements View.OnClickListener {
    public final int action;
    public final ActivityIntro activity;

    public IntroClickListener(ActivityIntro activityIntro, int i) {
        this.action = i;
        this.activity = activityIntro;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        ActivityIntro activityIntro = this.activity;
        // Actions 1, 4, 5, 7 and 10 all trigger the same back navigation.
        switch (this.action) {
            case 0:
                KotlinIntrinsics.checkNotNullParameter(activityIntro, "$mActivity");
                activityIntro.openCertificationWebView();
                break;
            case 1:
                KotlinIntrinsics.checkNotNullParameter(activityIntro, "$mActivity");
                activityIntro.getOnBackPressedDispatcher().onBackPressed();
                break;
            case 2:
                KotlinIntrinsics.checkNotNullParameter(activityIntro, "$mActivity");
                // Hides the email container (8 is View.GONE) and only then fetches the FCM token.
                Utility.savePreference(activityIntro, "passEmail", "true");
                ((FrameLayout) activityIntro.viewBinding.emailContainer).setVisibility(8);
                activityIntro.fetchFcmToken();
                break;
            case 3:
                KotlinIntrinsics.checkNotNullParameter(activityIntro, "$mActivity");
                // Same as action 2, but it also stores neverEmail before passEmail.
                Utility.savePreference(activityIntro, "neverEmail", "true");
                Utility.savePreference(activityIntro, "passEmail", "true");
                ((FrameLayout) activityIntro.viewBinding.emailContainer).setVisibility(8);
                activityIntro.fetchFcmToken();
                break;
            case 4:
                KotlinIntrinsics.checkNotNullParameter(activityIntro, "$mActivity");
                activityIntro.getOnBackPressedDispatcher().onBackPressed();
                break;
            case 5:
                KotlinIntrinsics.checkNotNullParameter(activityIntro, "$mActivity");
                activityIntro.getOnBackPressedDispatcher().onBackPressed();
                break;
            case 6:
                KotlinIntrinsics.checkNotNullParameter(activityIntro, "$mActivity");
                // simState is assigned before advanceSetupStep is called, so anything that step
                // reads sees "N".
                PlateApplication.simState = "N";
                PlateApplication.firebaseAnalytics.logEvent("내국인선택", ApduBuilder.createBundle("ActivityIntro", "내국인선택"));
                activityIntro.advanceSetupStep();
                break;
            case 7:
                KotlinIntrinsics.checkNotNullParameter(activityIntro, "$mActivity");
                activityIntro.getOnBackPressedDispatcher().onBackPressed();
                break;
            case 8:
                ActivityIntro activityIntro2 = (ActivityIntro) activityIntro;
                KotlinIntrinsics.checkNotNullParameter(activityIntro2, "$mActivity");
                Intent intent = new Intent(activityIntro2, (Class<?>) ActivityProvisionView.class);
                // Splitting on ':' gives five elements. The first is "17" and the last two are "Y"
                // and "N".
                String[] datas = "17:만 14세 미만 회원가입 동의:1:Y:N".split(":");
                // 65536 is FLAG_ACTIVITY_NO_ANIMATION, so the view opens without a transition.
                intent.addFlags(65536);
                intent.putExtra("datas", datas);
                intent.putExtra("isChecked", false);
                activityIntro2.startActivity(intent);
                break;
            case 9:
                KotlinIntrinsics.checkNotNullParameter(activityIntro, "$mActivity");
                activityIntro.finish();
                break;
            case 10:
                KotlinIntrinsics.checkNotNullParameter(activityIntro, "$mActivity");
                activityIntro.getOnBackPressedDispatcher().onBackPressed();
                break;
            case 11:
                KotlinIntrinsics.checkNotNullParameter(activityIntro, "$mActivity");
                // Action 11 passes true here. Every other action without its own case passes false
                // through the default.
                activityIntro.handlePermissionRequest(true);
                break;
            default:
                KotlinIntrinsics.checkNotNullParameter(activityIntro, "$mActivity");
                activityIntro.handlePermissionRequest(false);
                break;
        }
    }
}
