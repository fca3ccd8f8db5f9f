package tasks;

import app.nfc.callback.SettingResultCallback;

import com.torbelio.cashbeecharge.fragment.menu.SettingFragment;

/**
 * Sends one change of the settings screen's agreements (9500): the whole "code:Y/N" list and the
 * four marketing channel flags (push, email, alimtalk, SMS) as "Y"/"N". Runs on the fragment's
 * network executor. The result goes to SettingResultCallback with the row position, the new value
 * and whether the confirmation dialog is shown.
 */
public final class AgreementUpdateTask implements Runnable {
    public final SettingFragment fragment;
    public final String stplAgYn;
    public final String pushRcv;
    public final String emailRcv;
    public final String alimtalkRcv;
    public final String smsRcv;
    public final int position;
    public final boolean agreed;
    public final boolean showDialog;

    public AgreementUpdateTask(SettingFragment fragment, String stplAgYn, String pushRcv, String emailRcv,
                               String alimtalkRcv, String smsRcv, int position, boolean agreed, boolean showDialog) {
        this.fragment = fragment;
        this.stplAgYn = stplAgYn;
        this.pushRcv = pushRcv;
        this.emailRcv = emailRcv;
        this.alimtalkRcv = alimtalkRcv;
        this.smsRcv = smsRcv;
        this.position = position;
        this.agreed = agreed;
        this.showDialog = showDialog;
    }

    @Override
    public final void run() {
        fragment.getZalbenixPlate().getPlateProvSelecReg(stplAgYn, pushRcv, emailRcv, alimtalkRcv, smsRcv,
                new SettingResultCallback(fragment, position, agreed, showDialog));
    }
}
