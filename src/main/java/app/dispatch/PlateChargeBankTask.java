/*
 * Requests a bank-account charge with settlement for the card currently held in the activity's
 * card view model.
 */
package app.dispatch;

import com.torbelio.cashbeecharge.activity.NfcMainActivity;

public final class PlateChargeBankTask implements Runnable {
    public final int cashAmt;

    public final int autoSttlYn;

    public final NfcMainActivity activity;

    public final String mchtNo;

    public final String mobKndCd;

    public PlateChargeBankTask(int cashAmt, int autoSttlYn, NfcMainActivity activity, String mchtNo) {
        this.activity = activity;
        this.cashAmt = cashAmt;
        this.autoSttlYn = autoSttlYn;
        this.mchtNo = mchtNo;
        this.mobKndCd = "33";
    }

    @Override
    public final void run() {
        int retryCount = NfcMainActivity.retryCount;
        NfcMainActivity activity = this.activity;
        String mchtNo = this.mchtNo;
        String mobKndCd = this.mobKndCd;
        // Card number and card info are read when the task runs, not when it is built; if either
        // is still null the task returns without sending anything and no caller is told.
        String chargeCardNo = activity.getCardViewModel().cardNumber.getValue();
        if (chargeCardNo == null) {
            return;
        }
        String chargeCardInfo = activity.getCardViewModel().chargeCardInfo.getValue();
        if (chargeCardInfo == null) {
            return;
        }
        // mobKndCd is always "33" here, and no listener is passed.
        activity.zalbenixManager.setPlateChargeBankWithSettle1(chargeCardNo, chargeCardInfo, this.cashAmt, this.autoSttlYn, mchtNo, mobKndCd);
    }
}
