/*
 * Starts a bank charge on tap, passing the captured amounts, the purchase type and the fee model's
 * merchant number and key value to NfcMainActivity.startBankCharge.
 */
package app.calronex;

import android.view.View;

import com.torbelio.cashbeecharge.activity.NfcMainActivity;
import com.torbelio.cashbeecharge.model.MchtFeeInfListModel;

import kotlin.jvm.internal.Intrinsics;

public final class FeeInfoClickListener implements View.OnClickListener {
    public final NfcMainActivity activity;
    public final String purchaseType;
    public final int chargeAmt;
    public final int feeAmt;
    public final MchtFeeInfListModel feeInfo;

    public FeeInfoClickListener(NfcMainActivity activity, String purchaseType, int chargeAmt, int feeAmt, MchtFeeInfListModel feeInfo) {
        this.activity = activity;
        this.purchaseType = purchaseType;
        this.chargeAmt = chargeAmt;
        this.feeAmt = feeAmt;
        this.feeInfo = feeInfo;
    }

    @Override
    public final void onClick(View view) {
        NfcMainActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "$mActivity");
        String purchaseType = this.purchaseType;
        Intrinsics.checkNotNullParameter(purchaseType, "$purchaseType");
        MchtFeeInfListModel feeInfo = this.feeInfo;
        Intrinsics.checkNotNullParameter(feeInfo, "$feeInfo");
        // Neither value is tested first: if the fee model lacks a merchant number or key value,
        // checkNotNull throws NullPointerException and no charge starts.
        String mchtNo = feeInfo.getMchtNo();
        Intrinsics.checkNotNull(mchtNo);
        String cdcoKeyVl = feeInfo.getCdcoKeyVl();
        Intrinsics.checkNotNull(cdcoKeyVl);
        // purchaseType is forwarded as captured; nothing here checks that it is bank.
        activity.startBankCharge(this.chargeAmt, this.feeAmt, purchaseType, mchtNo, cdcoKeyVl);
    }
}
