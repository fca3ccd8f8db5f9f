/*
 * Handles a click in the main NFC activity by calling a_2.x with that activity and the label
 * "$mActivity". The case number given at construction picks a branch. Every branch, default
 * included, makes the same call with the same arguments, so the number has no effect on the
 * outcome.
 */
package app.nfc.refund;

import android.view.View;

import androidx.privacysandbox.ads.adservices.java.internal.a_2;

import com.torbelio.cashbeecharge.activity.NfcMainActivity;

public final class NfcMainClickListener implements View.OnClickListener {
    /**
     * The creator passes this branch selector. Any int is accepted, and values outside 0 to 9 fall
     * to default.
     */
    public final int caseId;
    public final NfcMainActivity activity;

    public NfcMainClickListener(NfcMainActivity activity, int caseId) {
        this.caseId = caseId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.caseId) {
            case 0:
                a_2.x(this.activity, "$mActivity");
                return;
            case 1:
                a_2.x(this.activity, "$mActivity");
                return;
            case 2:
                a_2.x(this.activity, "$mActivity");
                return;
            case 3:
                a_2.x(this.activity, "$mActivity");
                return;
            case 4:
                a_2.x(this.activity, "$mActivity");
                return;
            case 5:
                a_2.x(this.activity, "$mActivity");
                return;
            case 6:
                a_2.x(this.activity, "$mActivity");
                return;
            case 7:
                a_2.x(this.activity, "$mActivity");
                return;
            case 8:
                a_2.x(this.activity, "$mActivity");
                return;
            case 9:
                a_2.x(this.activity, "$mActivity");
                return;
            default:
                a_2.x(this.activity, "$mActivity");
                return;
        }
    }
}
