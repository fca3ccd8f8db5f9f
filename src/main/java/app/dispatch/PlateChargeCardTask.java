/*
 * Requests a card-based charge with settlement for the card held in the activity's card view
 * model, with mobKndCd fixed to "33" and no listener attached.
 */
package app.dispatch;

import com.torbelio.cashbeecharge.activity.NfcMainActivity;

public final class PlateChargeCardTask implements Runnable {
    public final int DRVKST_CD;

    public final int autoSttlYn;

    public final NfcMainActivity activity;

    public final String mchtNo;

    public final String stCoKey;

    public final String mobKndCd;

    public final String isCredit;

    /**
     * autoSttlYn comes before DRVKST_CD here and in the service call; both are ints, so swapping
     * them at a call site compiles without warning.
     */
    public PlateChargeCardTask(int autoSttlYn, int DRVKST_CD, NfcMainActivity activity, String mchtNo, String stCoKey, String isCredit) {
        this.activity = activity;
        this.autoSttlYn = autoSttlYn;
        this.DRVKST_CD = DRVKST_CD;
        this.mchtNo = mchtNo;
        this.stCoKey = stCoKey;
        this.mobKndCd = "33";
        this.isCredit = isCredit;
    }

    @Override
    public final void run() {
        int retryCount = NfcMainActivity.retryCount;
        NfcMainActivity activity = this.activity;
        String mchtNo = this.mchtNo;
        String stCoKey = this.stCoKey;
        String mobKndCd = this.mobKndCd;
        String isCredit = this.isCredit;
        // Values come from the view model at run time; a null card number or card info ends the
        // task with no request and no notice.
        String chargeCardNo = activity.getCardViewModel().cardNumber.getValue();
        if (chargeCardNo == null) {
            return;
        }
        String chargeCardInfo = activity.getCardViewModel().chargeCardInfo.getValue();
        if (chargeCardInfo == null) {
            return;
        }
        activity.zalbenixManager.setPlateChargeCardWithSettle1(chargeCardNo, chargeCardInfo, this.autoSttlYn, this.DRVKST_CD, mchtNo, stCoKey, mobKndCd, isCredit);
    }
}
