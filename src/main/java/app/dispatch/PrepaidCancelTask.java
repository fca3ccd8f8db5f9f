/*
 * Builds a prepaid-charge cancel from a card number, amount and transaction details captured at
 * construction, with mobKndCd fixed, and sends it when run.
 */
package app.dispatch;

import com.torbelio.cashbeecharge.activity.NfcMainActivity;
import com.torbelio.cashbeecharge.base.HceBaseActivity;

/**
 * Runnable that sends one prepaid-charge cancel request through activity.zalbenixManager. No listener is
 * passed, so nothing here sees the outcome.
 */
public final class PrepaidCancelTask implements Runnable {
    public final int cashAMT;

    public final NfcMainActivity activity;

    public final String cshbCrdno;

    public final String mobKndCd;

    public final String mchtNo;

    public final String chargMobTrNo;

    public final String stCoKey;

    public PrepaidCancelTask(int cashAMT, NfcMainActivity activity, String cshbCrdno, String mchtNo, String chargMobTrNo, String stCoKey) {
        this.activity = activity;
        this.cshbCrdno = cshbCrdno;
        this.cashAMT = cashAMT;
        // "63" is fixed here, unlike the "33" used by the plate charge tasks; callers cannot
        // change it.
        this.mobKndCd = "63";
        this.mchtNo = mchtNo;
        this.chargMobTrNo = chargMobTrNo;
        this.stCoKey = stCoKey;
    }

    @Override
    public final void run() {
        int retryCount = NfcMainActivity.retryCount;
        // Typed as HceBaseActivity, so zalbenixManager is reached through that type; the field
        // must be visible there for this to compile.
        HceBaseActivity activity = this.activity;
        String cshbCrdno = this.cshbCrdno;
        String mobKndCd = this.mobKndCd;
        String mchtNo = this.mchtNo;
        String chargMobTrNo = this.chargMobTrNo;
        String stCoKey = this.stCoKey;
        activity.zalbenixManager.setChargePrepaidCancel(cshbCrdno, this.cashAMT, mobKndCd, mchtNo, chargMobTrNo, stCoKey);
    }
}
