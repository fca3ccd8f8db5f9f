/*
 * Reads the shared PlateApplication.simState flag when the task runs, not when it is built, so the
 * dialog reflects the state at execution time. The holder's target must be an IntroTask whose
 * intro field is the activity; any other target fails with a ClassCastException.
 */
package app.dispatch;

import com.torbelio.cashbeecharge.PlateApplication;

/**
 * Shows one of four confirm dialogs on the intro activity reached through target.target. The kind
 * picks the button texts, and simState picks the title and message pair.
 */
public final class IntroDialogTask implements Runnable {

    /**
     * 0 selects one pair of button labels, and any other value selects the second pair.
     */
    public final int kind;
    /**
     * This holder's own target field leads to the IntroTask, and it is dereferenced again for each
     * getString call.
     */
    public final com.google.firebase.platforminfo.CallbackHandler target;

    public IntroDialogTask(com.google.firebase.platforminfo.CallbackHandler holder, int kind) {
        this.kind = kind;
        this.target = holder;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                // Only the exact string Y counts. Null or any other value takes this first branch,
                // because equals is called on the constant.
                if (!"Y".equals(PlateApplication.simState)) {
                    com.torbelio.cashbeecharge.activity.ActivityIntro activity = ((IntroTask)target.target).intro;
                    // Arguments are passed as title, message and two button labels. For the same
                    // simState the first two resource ids match the default branch, and only the
                    // last two differ (here 2132017354 and 2132017355 against 2132017356 and
                    // 2132017347).
                    activity.showConfirmDialog(activity.getString(2132017349), ((IntroTask)target.target).intro.getString(2132017462),
                            ((IntroTask)target.target).intro.getString(2132017354),
                            ((IntroTask)target.target).intro.getString(2132017355));
                    return;
                } else {
                    com.torbelio.cashbeecharge.activity.ActivityIntro activity = ((IntroTask)target.target).intro;
                    activity.showConfirmDialog(activity.getString(2132017779), ((IntroTask)target.target).intro.getString(2132017729),
                            ((IntroTask)target.target).intro.getString(2132017723),
                            ((IntroTask)target.target).intro.getString(2132017724));
                    return;
                }
            default:
                if (!"Y".equals(PlateApplication.simState)) {
                    com.torbelio.cashbeecharge.activity.ActivityIntro activity = ((IntroTask)target.target).intro;
                    activity.showConfirmDialog(activity.getString(2132017349), ((IntroTask)target.target).intro.getString(2132017462),
                            ((IntroTask)target.target).intro.getString(2132017356),
                            ((IntroTask)target.target).intro.getString(2132017347));
                    return;
                } else {
                    com.torbelio.cashbeecharge.activity.ActivityIntro activity = ((IntroTask)target.target).intro;
                    activity.showConfirmDialog(activity.getString(2132017779), ((IntroTask)target.target).intro.getString(2132017729),
                            ((IntroTask)target.target).intro.getString(2132017725),
                            ((IntroTask)target.target).intro.getString(2132017722));
                    return;
                }
        }
    }
}
