/*
 * Handles a ZalbeNixListener result for the settings fragment. A subCode of 0 dismisses the
 * activity's progress bar and posts CardPendingArgs with the three stored flags to the UI thread.
 * Any other subCode posts a DeferredUiRunnable with mode 2 and the message, without touching the
 * progress bar here. mainCode appears only in a log string.
 */
package app.nfc.callback;

import android.app.Activity;

import com.ebcard.zalbenix30.callback.ZalbeNixListener;
import com.torbelio.cashbeecharge.base.HceBaseActivity;
import com.torbelio.cashbeecharge.fragment.menu.SettingFragment;

import app.nfc.handlers.DeferredUiRunnable;

import kotlin.jvm.internal.Intrinsics;

public final class SettingResultCallback implements ZalbeNixListener {
    public final SettingFragment fragment;
    public final int enabledFlag;
    public final boolean visibleFlag;
    public final boolean refreshFlag;

    public SettingResultCallback(SettingFragment fragment, int enabledFlag, boolean visibleFlag, boolean refreshFlag) {
        this.fragment = fragment;
        this.enabledFlag = enabledFlag;
        this.visibleFlag = visibleFlag;
        this.refreshFlag = refreshFlag;
    }

    @Override
    public final void onResult(int mainCode, int subCode, String msg) {
        SettingFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        new StringBuilder("mainCode - ").append(mainCode).append(" subCode - ").append(subCode).append(" msg - ").append(msg);
        if (subCode == 0) {
            HceBaseActivity activity = fragment.nfcActivity;
            // The fragment's nfcActivity must be set, since checkNotNull throws
            // NullPointerException when it is null.
            Intrinsics.checkNotNull(activity);
            activity.dismissProgressBar();
            Activity uiActivity = fragment.nfcActivity;
            Intrinsics.checkNotNull(uiActivity);
            uiActivity.runOnUiThread(new CardPendingArgs(fragment, this.enabledFlag, this.visibleFlag, this.refreshFlag));
        } else {
            Activity activity = fragment.nfcActivity;
            Intrinsics.checkNotNull(activity);
            activity.runOnUiThread(new DeferredUiRunnable(2, fragment, msg));
        }
    }
}
