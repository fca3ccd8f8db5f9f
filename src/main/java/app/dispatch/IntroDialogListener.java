/*
 * Answers the intro activity's general dialog buttons and the result callback of the ZalbeNix
 * library, acting on the activity given at construction. The direct and negative buttons dismiss
 * the dialog, stop the static service handler and finish. The positive button opens a system
 * settings screen and then finishes: airplane mode settings for kind 1, wireless settings for any
 * other kind. onResult moves on to post-auth setup when the status is zero and shows a translated
 * failure message otherwise.
 */
package app.dispatch;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.ebcard.zalbenix30.callback.ZalbeNixListener;
import com.torbelio.cashbeecharge.activity.ActivityIntro;
import com.torbelio.cashbeecharge.util.DialogGeneral$DialogGeneralListener;

public final class IntroDialogListener implements ZalbeNixListener, DialogGeneral$DialogGeneralListener {
    public final int kind;
    public final ActivityIntro intro;

    public IntroDialogListener(ActivityIntro activityIntro, int i) {
        this.kind = i;
        this.intro = activityIntro;
    }

    @Override // com.torbelio.cashbeecharge.util.DialogGeneral.DialogGeneralListener
    public void onDirectButtonClick(Dialog dialog, View view) {
        // Both kinds take the same path, so kind does not affect this button.
        switch (this.kind) {
            case 1:
                dialog.dismiss();
                ActivityIntro.stopServiceHandler();
                this.intro.finish();
                return;
            default:
                dialog.dismiss();
                ActivityIntro.stopServiceHandler();
                this.intro.finish();
                return;
        }
    }

    @Override // com.torbelio.cashbeecharge.util.DialogGeneral.DialogGeneralListener
    public void onNegativeButtonClick(Dialog dialog, View view) {
        switch (this.kind) {
            case 1:
                dialog.dismiss();
                ActivityIntro.stopServiceHandler();
                this.intro.finish();
                return;
            default:
                dialog.dismiss();
                ActivityIntro.stopServiceHandler();
                this.intro.finish();
                return;
        }
    }

    @Override // com.torbelio.cashbeecharge.util.DialogGeneral.DialogGeneralListener
    public void onPositiveButtonClick(Dialog dialog, View view) {
        switch (this.kind) {
            case 1:
                dialog.dismiss();
                // The settings activity is started before finish, so it opens while the intro
                // screen closes.
                this.intro.startActivity(new Intent("android.settings.AIRPLANE_MODE_SETTINGS"));
                this.intro.finish();
                return;
            default:
                dialog.dismiss();
                this.intro.startActivity(new Intent("android.settings.WIRELESS_SETTINGS"));
                this.intro.finish();
                return;
        }
    }

    @Override // com.ebcard.zalbenix30.callback.ZalbeNixListener
    public void onResult(int i, int i2, String str) {
        ActivityIntro activityIntro = this.intro;
        try {
            // i2 is the status and 0 means success; i is not read.
            if (i2 == 0) {
                activityIntro.initializeAfterAuth();
            } else {
                // str now holds the translated text. If showFailDialog throws, the catch
                // translates that text a second time.
                str = activityIntro.translateErrorMsg(str);
                activityIntro.showFailDialog(str);
            }
        } catch (Exception unused) {
            // An exception from initializeAfterAuth or from the failure path ends here, so it
            // becomes a failure dialog instead of escaping the listener.
            activityIntro.showFailDialog(activityIntro.translateErrorMsg(str));
        }
    }
}
