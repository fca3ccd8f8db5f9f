package app.dialogs;

import com.torbelio.cashbeecharge.base.HceBaseActivity;

/**
 * Target of the restart dialog's button listener (CallbackAdapter kind 12): confirming restarts
 * the app from the intro screen on behalf of this activity.
 */
public final class RestartDialogHandler {
    public final HceBaseActivity activity;

    public RestartDialogHandler(HceBaseActivity activity) {
        this.activity = activity;
    }
}
