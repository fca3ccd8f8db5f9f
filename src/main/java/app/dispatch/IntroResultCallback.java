/*
 * Receives the results of the intro activity's activity launchers, with kind saying which launcher
 * the result belongs to. Kind 0 re-registers the ZalbeNix listener, then either advances setup
 * when permissions are granted or asks again and shows the permission fragment. Kind 1 copies
 * identity extras into static ActivityIntro fields and either shows the auth fragment again or
 * starts the member registration check on the executor. Kinds 2 and 3 take consent values on OK
 * and decide where a cancel leads. The default kind stores a CI and birth date for the age check
 * in IntroTask kind 10.
 */
package app.dispatch;

import android.content.Intent;
import android.widget.FrameLayout;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentTransaction;

import app.client.StringUtils;
import app.zalbenix.transport.ZalbenixClient;
import app.zalbenix.config.Utility;

import com.torbelio.cashbeecharge.PlateApplication;
import com.torbelio.cashbeecharge.R;
import com.torbelio.cashbeecharge.activity.ActivityIntro;

import java.util.Objects;

public final class IntroResultCallback implements ActivityResultCallback {
    public final int kind;
    public final ActivityIntro intro;

    public IntroResultCallback(ActivityIntro introVar, int i) {
        this.kind = i;
        this.intro = introVar;
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        Intent intent;
        ActivityIntro activityIntro = this.intro;
        // kind selects which launcher's result this callback handles
        switch (this.kind) {
            case 0:
                ActivityResult activityResult = (ActivityResult) obj;
                // The activity is set as the ZalbeNix listener on every return, whatever the
                // permission outcome.
                activityIntro.zalbenixManager.setOnZalbeNixListener(activityIntro);
                if (activityIntro.hasRequiredPermissions()) {
                    ((FrameLayout) activityIntro.viewBinding.c).setVisibility(8);
                    activityIntro.advanceSetupStep();
                    return;
                }
                // Without permissions: request them again, show an alert whose text depends on
                // simState being "Y", hide layout n and put the permission fragment in the
                // container.
                activityIntro.requestRequiredPermissions();
                if (!"Y".equals(PlateApplication.simState)) {
                    activityIntro.showAlertDialogPopup(activityIntro.getString(2132017850));
                } else {
                    activityIntro.showAlertDialogPopup(activityIntro.getString(2132017768));
                }
                ((ConstraintLayout) activityIntro.viewBinding.n).setVisibility(8);
                FragmentTransaction beginTransaction = activityIntro.fragmentManager.beginTransaction();
                activityIntro.fragmentTransaction = beginTransaction;
                beginTransaction.replace(R.id.fragment_container, activityIntro.permissionFragment).commitAllowingStateLoss();
                return;
            case 1:
                ActivityResult activityResult2 = (ActivityResult) obj;
                // The result code is not checked in this branch; only whether data came back
                // matters.
                Intent intent2 = activityResult2.getData();
                ((FrameLayout) activityIntro.viewBinding.c).setVisibility(8);
                if (intent2 != null) {
                    // Each field is copied only when its extra is present. An absent extra leaves
                    // whatever an earlier run stored in that static field.
                    if (intent2.hasExtra("AUTH_USER_NAME")) {
                        ActivityIntro.foreignRegName = intent2.getStringExtra("AUTH_USER_NAME");
                    }
                    if (intent2.hasExtra("USER_CO_INFO")) {
                        ActivityIntro.foreignRegEmail = intent2.getStringExtra("USER_CO_INFO");
                    }
                    if (intent2.hasExtra("USER_CELNO")) {
                        ActivityIntro.foreignRegPhone = intent2.getStringExtra("USER_CELNO");
                    }
                    if (intent2.hasExtra("USER_BIRTH_DATE")) {
                        // Extras land by position as written: the birth date goes into
                        // foreignRegNation and the gender code into foreignRegDetail.
                        ActivityIntro.foreignRegNation = intent2.getStringExtra("USER_BIRTH_DATE");
                    }
                    if (intent2.hasExtra("USER_GENDER_CODE")) {
                        ActivityIntro.foreignRegDetail = intent2.getStringExtra("USER_GENDER_CODE");
                    }
                    // Gender code "1" or an already stored "M" becomes "M" and anything else,
                    // including null, becomes "F".
                    // So foreignRegDetail is never empty here, and the check below can only fail on
                    // the other four fields.
                    if (Objects.equals(ActivityIntro.foreignRegDetail, "1") || Objects.equals(ActivityIntro.foreignRegDetail, "M")) {
                        ActivityIntro.foreignRegDetail = "M";
                    } else {
                        ActivityIntro.foreignRegDetail = "F";
                    }
                    // Any empty field sends the user back to the auth fragment with the container
                    // visible, the same as when no data came back.
                    if (StringUtils.isEmpty(ActivityIntro.foreignRegName) || StringUtils.isEmpty(ActivityIntro.foreignRegEmail) || StringUtils.isEmpty(ActivityIntro.foreignRegPhone) || StringUtils.isEmpty(ActivityIntro.foreignRegNation) || StringUtils.isEmpty(ActivityIntro.foreignRegDetail)) {
                        FragmentTransaction beginTransaction2 = activityIntro.fragmentManager.beginTransaction();
                        activityIntro.fragmentTransaction = beginTransaction2;
                        beginTransaction2.replace(R.id.fragment_container, activityIntro.authFragment).commitAllowingStateLoss();
                        ((FrameLayout) activityIntro.viewBinding.c).setVisibility(0);
                        return;
                    }
                    String str = ActivityIntro.foreignRegName;
                    String str2 = ActivityIntro.foreignRegName;
                    String str3 = ActivityIntro.foreignRegName;
                    String str4 = ActivityIntro.foreignRegName;
                    String str5 = ActivityIntro.foreignRegName;
                    // The phone number is saved to preferences and set on the ZalbenixClient
                    // singleton before the member registration check starts. The check runs as
                    // IntroTask kind 3 on the executor.
                    Utility.savePreference(activityIntro, "celNo", ActivityIntro.foreignRegPhone);
                    ZalbenixClient.getInstance(activityIntro).phoneNumber = ActivityIntro.foreignRegPhone;
                    Utility.logError("test : pass : 발급상태조회");
                    activityIntro.executor.execute(new IntroTask(activityIntro, 3));
                    return;
                }
                FragmentTransaction beginTransaction3 = activityIntro.fragmentManager.beginTransaction();
                activityIntro.fragmentTransaction = beginTransaction3;
                beginTransaction3.replace(R.id.fragment_container, activityIntro.authFragment).commitAllowingStateLoss();
                ((FrameLayout) activityIntro.viewBinding.c).setVisibility(0);
                return;
            case 2:
                ActivityResult activityResult3 = (ActivityResult) obj;
                ActivityIntro activityIntro2 = this.intro;
                StringBuilder sb = new StringBuilder("resultProvision resultCode - ");
                sb.append(activityResult3.getResultCode());
                int i4 = activityResult3.getResultCode();
                // -1 is Activity.RESULT_OK and 0 is RESULT_CANCELED. Any other code does nothing.
                if (i4 == -1) {
                    Intent intent3 = activityResult3.getData();
                    String stringExtra = intent3.getStringExtra("usStplAgYnVl");
                    String stringExtra2 = intent3.getStringExtra("pushCheck");
                    String stringExtra3 = intent3.getStringExtra("emailCheck");
                    String stringExtra4 = intent3.getStringExtra("notitalkCheck");
                    String stringExtra5 = intent3.getStringExtra("smsCheck");
                    // Registration by CI with the five consent values runs on the executor, off
                    // the thread that delivers the result.
                    activityIntro2.executor.execute(new ProvisionRegTask(activityIntro2, stringExtra, stringExtra2, stringExtra3, stringExtra4, stringExtra5, 0));
                    return;
                } else if (i4 == 0) {
                    // On cancel, a simState other than "Y" (null included) opens the certification
                    // web view, and "Y" returns to the service selection.
                    if (!Objects.equals(PlateApplication.simState, "Y")) {
                        activityIntro2.openCertificationWebView();
                        return;
                    } else {
                        activityIntro2.showForeignSelFragment();
                        return;
                    }
                } else {
                    return;
                }
            case 3:
                ActivityResult activityResult4 = (ActivityResult) obj;
                ActivityIntro activityIntro3 = this.intro;
                int i6 = activityResult4.getResultCode();
                if (i6 == -1) {
                    Intent intent4 = activityResult4.getData();
                    // On OK the five consent extras go to saveForeignRegInfo on the current
                    // thread.
                    activityIntro3.saveForeignRegInfo(intent4.getStringExtra("usStplAgYnVl"), intent4.getStringExtra("pushCheck"), intent4.getStringExtra("emailCheck"), intent4.getStringExtra("notitalkCheck"), intent4.getStringExtra("smsCheck"));
                    return;
                } else if (i6 == 0) {
                    // Both simState branches stop the service handler and finish, so a cancel here
                    // always closes the intro.
                    if (!Objects.equals(PlateApplication.simState, "Y")) {
                        ActivityIntro.stopServiceHandler();
                        activityIntro3.finish();
                        return;
                    }
                    ActivityIntro.stopServiceHandler();
                    activityIntro3.finish();
                    return;
                } else {
                    return;
                }
            default:
                ActivityResult activityResult5 = (ActivityResult) obj;
                StringBuilder sb2 = new StringBuilder("resultCode - ");
                sb2.append(activityResult5.getResultCode());
                // Only an OK result that carries data goes on. intent is assigned only when the
                // code is -1.
                if (activityResult5.getResultCode() == -1 && (intent = activityResult5.getData()) != null) {
                    // USER_CO_INFO becomes pendingText2, which IntroTask kind 10 sends as ciNo.
                    // USER_BIRTH_DATE becomes pendingText1, which that kind parses for the age
                    // check.
                    activityIntro.pendingText2 = intent.getStringExtra("USER_CO_INFO");
                    activityIntro.pendingText1 = intent.getStringExtra("USER_BIRTH_DATE");
                    Utility.logError("test : userBirthDate : " + activityIntro.pendingText1);
                    // Kind 10 runs on the UI thread because it may show a dialog.
                    activityIntro.runOnUiThread(new IntroTask(activityIntro, 10));
                    return;
                }
                return;
        }
    }
}
