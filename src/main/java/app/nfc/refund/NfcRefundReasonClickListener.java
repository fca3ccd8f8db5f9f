/*
 * Reacts to clicks on the refund reason screen, with the case number choosing the action. Case 0
 * packs the requested, possible and fee amounts with a success marker into a Bundle and navigates
 * on. Every other case calls hideRefundButton and then records a reason code on the fragment. The
 * confirm dialog later reads that code when the refund starts.
 */
package app.nfc.refund;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;

import com.torbelio.cashbeecharge.fragment.refund.NfcRefundReasonFragment;

import kotlin.jvm.internal.Intrinsics;

public final class NfcRefundReasonClickListener implements View.OnClickListener {
    public final int caseId;
    public final NfcRefundReasonFragment fragment;

    public NfcRefundReasonClickListener(NfcRefundReasonFragment nfcRefundReasonFragment, int caseId) {
        this.caseId = caseId;
        this.fragment = nfcRefundReasonFragment;
    }

    @Override
    public final void onClick(View view) {
        NfcRefundReasonFragment nfcRefundReasonFragment = this.fragment;
        switch (this.caseId) {
            case 0:
                Intrinsics.checkNotNullParameter(nfcRefundReasonFragment, "this$0");
                // totalAmount is an int turned into its decimal text, so 15000 becomes "15000".
                // rpmPsbAmt and rpmFeeAmt are passed on as already stored.
                String rpmRqstAmt = String.valueOf(nfcRefundReasonFragment.totalAmount);
                String rpmPsbAmt = nfcRefundReasonFragment.rpmPsbAmt;
                if (rpmPsbAmt == null) {
                    // throwUninitializedPropertyAccessException always throws, so the throw null
                    // after it is never reached. An unset rpmPsbAmt, rpmFeeAmt or navController
                    // stops the click before any navigation.
                    Intrinsics.throwUninitializedPropertyAccessException("rpmPsbAmt");
                    throw null;
                }
                String rpmFeeAmt = nfcRefundReasonFragment.rpmFeeAmt;
                if (rpmFeeAmt != null) {
                    Intrinsics.checkNotNullParameter(rpmRqstAmt, "rpmRqstAmt");
                    NavController navController = nfcRefundReasonFragment.navController;
                    if (navController == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("navController");
                        throw null;
                    }
                    Bundle bundle = new Bundle();
                    // refundResult is always "success" on this path. These four keys are what the
                    // destination receives, and the destination is given by a fixed numeric id.
                    bundle.putString("refundResult", "success");
                    bundle.putString("rpmRqstAmt", rpmRqstAmt);
                    bundle.putString("rpmPsbAmt", rpmPsbAmt);
                    bundle.putString("rpmFeeAmt", rpmFeeAmt);
                    navController.navigate(2131361995, bundle);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("rpmFeeAmt");
                throw null;
            case 1:
                // Cases 1 to 6 map in order to reason codes "10" to "15". Default, meaning any
                // other case number, maps to "08".
                Intrinsics.checkNotNullParameter(nfcRefundReasonFragment, "this$0");
                nfcRefundReasonFragment.hideRefundButton();
                // Each reason click overwrites the previous code, so only the last selection
                // counts. NfcRefundReasonDialogListener.onPositiveButtonClick throws if no reason
                // was chosen before confirming.
                nfcRefundReasonFragment.refundReasonCode = "10";
                return;
            case 2:
                Intrinsics.checkNotNullParameter(nfcRefundReasonFragment, "this$0");
                nfcRefundReasonFragment.hideRefundButton();
                nfcRefundReasonFragment.refundReasonCode = "11";
                return;
            case 3:
                Intrinsics.checkNotNullParameter(nfcRefundReasonFragment, "this$0");
                nfcRefundReasonFragment.hideRefundButton();
                nfcRefundReasonFragment.refundReasonCode = "12";
                return;
            case 4:
                Intrinsics.checkNotNullParameter(nfcRefundReasonFragment, "this$0");
                nfcRefundReasonFragment.hideRefundButton();
                nfcRefundReasonFragment.refundReasonCode = "13";
                return;
            case 5:
                Intrinsics.checkNotNullParameter(nfcRefundReasonFragment, "this$0");
                nfcRefundReasonFragment.hideRefundButton();
                nfcRefundReasonFragment.refundReasonCode = "14";
                return;
            case 6:
                Intrinsics.checkNotNullParameter(nfcRefundReasonFragment, "this$0");
                nfcRefundReasonFragment.hideRefundButton();
                nfcRefundReasonFragment.refundReasonCode = "15";
                return;
            default:
                Intrinsics.checkNotNullParameter(nfcRefundReasonFragment, "this$0");
                nfcRefundReasonFragment.hideRefundButton();
                nfcRefundReasonFragment.refundReasonCode = "08";
                return;
        }
    }
}
