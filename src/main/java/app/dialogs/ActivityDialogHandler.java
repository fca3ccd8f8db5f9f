package app.dialogs;

import com.torbelio.cashbeecharge.base.HceBaseActivity;

/**
 * Target of the malware dialogs' button listeners (CallbackAdapter kinds 8 and 11, and the app
 * list of kinds 7 and 10): one button closes the app on behalf of this activity, the other lists
 * the flagged apps so the user can remove them.
 */
public final class ActivityDialogHandler {
    public final HceBaseActivity activity;

    public ActivityDialogHandler(HceBaseActivity activity) {
        this.activity = activity;
    }
}
