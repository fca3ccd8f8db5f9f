/*
 * Starts the charge-request chain for a card: it sends setChargeRequestRegBl with type "2" and
 * attaches a mode 0 ChargeRequestCallback that, on success, continues with the lost-card request
 * using the account fields captured here.
 */
package app.dispatch;

import com.torbelio.cashbeecharge.activity.NfcMainActivity;

public final class ChargeRequestTask2 implements Runnable {
    public final NfcMainActivity activity;

    public final String bnkCd;

    public final String dpow;

    public final String cshbCrdno;

    public final String acno;

    public final String acOwnDvCd;

    public final String rpmRqstCelno;

    public final String encTypVl;

    public ChargeRequestTask2(NfcMainActivity activity, String cshbCrdno, String acno, String bnkCd, String dpow, String rpmRqstCelno) {
        this.activity = activity;
        this.cshbCrdno = cshbCrdno;
        this.acno = acno;
        this.bnkCd = bnkCd;
        this.dpow = dpow;
        // acOwnDvCd and encTypVl are fixed to "0" and "KPD" for every task built here; callers
        // cannot override them.
        this.acOwnDvCd = "0";
        this.rpmRqstCelno = rpmRqstCelno;
        this.encTypVl = "KPD";
    }

    @Override
    public final void run() {
        int retryCount = NfcMainActivity.retryCount;
        NfcMainActivity activity = this.activity;
        String cshbCrdno = this.cshbCrdno;
        String acno = this.acno;
        String bnkCd = this.bnkCd;
        String dpow = this.dpow;
        String acOwnDvCd = this.acOwnDvCd;
        String rpmRqstCelno = this.rpmRqstCelno;
        String encTypVl = this.encTypVl;
        ChargeRequestCallback chargeRequestCallback = new ChargeRequestCallback(activity, cshbCrdno, acno, bnkCd, dpow, acOwnDvCd, rpmRqstCelno, encTypVl, 0);
        // Only cshbCrdno goes into this first call; the other fields ride in the callback for the
        // second step.
        activity.zalbenixManager.setChargeRequestRegBl(cshbCrdno, "2", chargeRequestCallback);
    }
}
