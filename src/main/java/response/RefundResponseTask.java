package response;

import android.os.Bundle;

import com.torbelio.cashbeecharge.R;
import com.torbelio.cashbeecharge.activity.NfcMainActivity;
import com.torbelio.cashbeecharge.fragment.refund.NfcRefundReasonFragment;

/**
 * Handles the reply to the card refund request (5001) on the UI thread. State 0 opens the refund
 * complete screen with the requested total, the refundable amount and the fee; any other state
 * shows the error of the reply.
 */
public final class RefundResponseTask implements Runnable {
    public final int state;
    public final NfcRefundReasonFragment fragment;
    public final String message;
    public final NfcMainActivity activity;

    public RefundResponseTask(int state, NfcRefundReasonFragment fragment, String message, NfcMainActivity activity) {
        this.state = state;
        this.fragment = fragment;
        this.message = message;
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (this.state != 0) {
            this.activity.showAlertDialogPopup(this.message);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("refundResult", "success");
        bundle.putString("rpmRqstAmt", String.valueOf(this.fragment.totalAmount));
        bundle.putString("rpmPsbAmt", this.fragment.rpmPsbAmt);
        bundle.putString("rpmFeeAmt", this.fragment.rpmFeeAmt);
        this.fragment.navController.navigate(R.id.action_nfcRefundReasonFragment_to_nfcRequestRefundCompFragment, bundle);
    }
}
