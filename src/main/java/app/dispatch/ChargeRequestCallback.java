/*
 * Drives a two-step charge-request chain as the listener for activity.zalbenixManager calls.
 * ChargeRequestTask2 starts it with a mode 0 instance on setChargeRequestRegBl; on success that
 * instance sends setChargeLostCardBLRequest with a mode 1 copy carrying the same card and account
 * fields, and the mode 1 instance hands the outcome to ChargeRequestTask3 on the UI thread. A
 * failed first step ends the chain and posts NfcActionTask2 mode 5 with the message.
 */
package app.dispatch;

import com.ebcard.zalbenix30.callback.ZalbeNixListener;
import com.torbelio.cashbeecharge.activity.NfcMainActivity;

public final class ChargeRequestCallback implements ZalbeNixListener {
    public final int mode;

    public final NfcMainActivity activity;

    public final String cshbCrdno;

    public final String dpow;

    public final String bnkCd;

    public final String acOwnDvCd;

    public final String rpmRqstCelno;

    public final String acno;

    public final String encTypVl;

    /**
     * Every field passes unchanged from one step to the next; only mode differs between the two
     * instances in a chain.
     */
    public ChargeRequestCallback(NfcMainActivity activity, String cshbCrdno, String acno, String bnkCd, String dpow, String acOwnDvCd, String rpmRqstCelno, String encTypVl, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.cshbCrdno = cshbCrdno;
        this.acno = acno;
        this.bnkCd = bnkCd;
        this.dpow = dpow;
        this.acOwnDvCd = acOwnDvCd;
        this.rpmRqstCelno = rpmRqstCelno;
        this.encTypVl = encTypVl;
    }

    @Override
    public final void onResult(int mainCode, int subCode, String msg) {
        switch (mode) {
            case 0: {
                int retryCount = NfcMainActivity.retryCount;
                NfcMainActivity activity = this.activity;
                String cshbCrdno = this.cshbCrdno;
                String acno = this.acno;
                String bnkCd = this.bnkCd;
                String dpow = this.dpow;
                String acOwnDvCd = this.acOwnDvCd;
                String rpmRqstCelno = this.rpmRqstCelno;
                String encTypVl = this.encTypVl;
                new StringBuilder("mainCode - ").append(mainCode).append(" subCode - ").append(subCode).append(" msg - ").append(msg);
                // Only subCode decides success; mainCode is not checked. For example subCode 0
                // continues the chain, while subCode 1 posts msg to the UI and no second request
                // is sent.
                if (subCode == 0) {
                    ChargeRequestCallback chargeRequestCallback = new ChargeRequestCallback(activity, cshbCrdno, acno, bnkCd, dpow, acOwnDvCd, rpmRqstCelno, encTypVl, 1);
                    activity.zalbenixManager.setChargeLostCardBLRequest(cshbCrdno, acno, bnkCd, dpow, acOwnDvCd, rpmRqstCelno, encTypVl, chargeRequestCallback);
                    return;
                } else {
                    activity.runOnUiThread(new NfcActionTask2(5, msg, activity));
                    return;
                }
            }
            default: {
                int retryCount = NfcMainActivity.retryCount;
                NfcMainActivity activity = this.activity;
                String cshbCrdno = this.cshbCrdno;
                String acno = this.acno;
                String bnkCd = this.bnkCd;
                String dpow = this.dpow;
                String acOwnDvCd = this.acOwnDvCd;
                String rpmRqstCelno = this.rpmRqstCelno;
                String encTypVl = this.encTypVl;
                new StringBuilder("mainCode - ").append(mainCode).append(" subCode - ").append(subCode).append(" msg - ").append(msg);
                // Any mode other than 0 lands here; subCode and msg go to ChargeRequestTask3 along
                // with every request field, so the UI step can act on the outcome with the
                // original inputs.
                activity.runOnUiThread(new ChargeRequestTask3(activity, subCode, msg, cshbCrdno, acno, bnkCd, dpow, acOwnDvCd, rpmRqstCelno, encTypVl));
                return;
            }
        }
    }
}
