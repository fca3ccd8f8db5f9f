/*
 * Answers both activity results and ZalbeNix results for the settings fragment, with mode
 * selecting the onActivityResult branch. Modes 1 and 2 read a Boolean: true sends an agreement
 * update through sendAgreementUpdate, false shows the agreement dialog, and null does neither.
 * Mode 3 and any other mode cast the result to ActivityResult and act only when checkPermissions
 * returns true. onResult ignores mode: success calls getPlateProvisionCheck, while failure
 * dismisses the progress bar and posts CardCompletedArgs with a mapped error message to the UI
 * thread.
 */
package app.nfc.callback;

import android.app.Activity;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.ebcard.zalbenix30.callback.ZalbeNixListener;
import com.torbelio.cashbeecharge.base.HceBaseActivity;
import com.torbelio.cashbeecharge.fragment.menu.SettingFragment;

import app.zalbenix.config.Utility;

import kotlin.jvm.internal.Intrinsics;

public final class SettingResultHandler implements ZalbeNixListener, ActivityResultCallback {
    /**
     * 1, 2 and 3 pick their own branches; any other value takes the default branch.
     */
    public final int mode;
    public final SettingFragment fragment;

    public SettingResultHandler(SettingFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public void onActivityResult(Object result) {
        switch (mode) {
            case 1:
                {
                    Boolean granted = (Boolean) result;
                    SettingFragment fragment = this.fragment;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // Mode 1 sets marketingPushAgreed before the update and keeps the fragment's
                    // current email, alimtalk and SMS values for those arguments.
                    if (Intrinsics.areEqual(granted, Boolean.TRUE)) {
                        fragment.marketingPushAgreed = true;
                        fragment.sendAgreementUpdate(fragment.flagCount, true, true, fragment.marketingEmailAgreed, fragment.marketingAlimtalkAgreed, fragment.marketingSmsAgreed, true);
                    } else if (Intrinsics.areEqual(granted, Boolean.FALSE)) {
                        fragment.showAgreementDialog(true);
                    }
                    return;
                }
            case 2:
                {
                    Boolean granted = (Boolean) result;
                    SettingFragment fragment = this.fragment;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    if (Intrinsics.areEqual(granted, Boolean.TRUE)) {
                        // Mode 2 passes true for every flag argument, and its refusal path calls
                        // showAgreementDialog with false instead of true.
                        fragment.sendAgreementUpdate(fragment.flagCount, true, true, true, true, true, true);
                    } else if (Intrinsics.areEqual(granted, Boolean.FALSE)) {
                        fragment.showAgreementDialog(false);
                    }
                    return;
                }
            case 3:
                {
                    ActivityResult activityResult = (ActivityResult) result;
                    SettingFragment fragment = this.fragment;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    // Mode 3 requests an agreement change for flagCount once checkPermissions
                    // passes.
                    if (fragment.checkPermissions()) {
                        fragment.requestAgreementChange(fragment.flagCount, true);
                    }
                    return;
                }
            default:
                {
                    ActivityResult activityResult = (ActivityResult) result;
                    SettingFragment fragment = this.fragment;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    if (fragment.checkPermissions()) {
                        // The default branch keys the update by stplIndex rather than flagCount
                        // and passes true everywhere.
                        fragment.sendAgreementUpdate(fragment.stplIndex, true, true, true, true, true, true);
                    }
                    return;
                }
        }
    }

    @Override
    public void onResult(int mainCode, int subCode, String msg) {
        SettingFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        new StringBuilder("mainCode - ").append(mainCode).append(" subCode - ").append(subCode).append(" msg - ").append(msg);
        // Success leaves the progress bar up here and moves on to getPlateProvisionCheck with "2",
        // the stored terminal id and "00".
        if (subCode == 0) {
            fragment.getZalbenixPlate().getPlateProvisionCheck("2", Utility.terminalId, "00");
        } else {
            HceBaseActivity activity = fragment.nfcActivity;
            Intrinsics.checkNotNull(activity);
            activity.dismissProgressBar();
            // Failure turns the message into display text via getErrorMessage and posts it with
            // subCode and 0 to the UI thread.
            String errorMessage = fragment.getErrorMessage(msg);
            Activity uiActivity = fragment.nfcActivity;
            Intrinsics.checkNotNull(uiActivity);
            uiActivity.runOnUiThread(new CardCompletedArgs(subCode, fragment, errorMessage, 0));
        }
    }
}
