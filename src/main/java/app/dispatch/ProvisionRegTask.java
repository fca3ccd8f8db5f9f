package app.dispatch;

import com.google.firebase.platforminfo.CallbackHandler;
import com.torbelio.cashbeecharge.activity.ActivityIntro;
import com.torbelio.cashbeecharge.base.HceBaseActivity;

/**
 * Holds the consent values from the terms screen. The constructor order is usStplAgYn, push,
 * email, notitalk, sms, and both requests take them in that order. Kind 0 registers by CI from the
 * static foreignRegEmail; other kinds use fixed arguments.
 */
public final class ProvisionRegTask implements Runnable {
    public final int kind;
    public final ActivityIntro intro;
    public final String emailAgree;
    public final String notitalkAgree;
    public final String pushAgree;
    public final String smsAgree;
    public final String usStplAgYn;

    public ProvisionRegTask(ActivityIntro activityIntro, String str, String str2, String str3, String str4, String str5, int i) {
        this.kind = i;
        this.intro = activityIntro;
        this.usStplAgYn = str;
        this.pushAgree = str2;
        this.emailAgree = str3;
        this.notitalkAgree = str4;
        this.smsAgree = str5;
    }

    @Override // java.lang.Runnable
    public final void run() {
        HceBaseActivity hceBaseActivity = this.intro;
        switch (this.kind) {
            case 0:
                hceBaseActivity.request.getPlateCiProvisionReg(ActivityIntro.foreignRegEmail, this.usStplAgYn, this.pushAgree, this.emailAgree, this.notitalkAgree, this.smsAgree, new CallbackHandler(this, 15));
                return;
            default:
                hceBaseActivity.request.getPlateProvisionReg("2", this.usStplAgYn, "00", this.pushAgree, this.emailAgree, this.notitalkAgree, this.smsAgree, new CallbackHandler(this, 20));
                return;
        }
    }
}
