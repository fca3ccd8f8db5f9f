package app.nfc.refund;

import android.view.View;

import androidx.privacysandbox.ads.adservices.java.internal.AdsInternalUtils;

import com.torbelio.cashbeecharge.activity.NfcMainActivity;

/**
 * Every caseId, including values outside 0 to 9, calls dispatchBackPressed on the activity. The id
 * never changes the outcome.
 */
public final class NfcMainClickListener implements View.OnClickListener {
    public final int caseId;
    public final NfcMainActivity activity;

    public NfcMainClickListener(NfcMainActivity activity, int caseId) {
        this.caseId = caseId;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // All eleven branches are identical. An id that needs different behaviour must get its own
        // body here.
        switch (this.caseId) {
            case 0:
                AdsInternalUtils.dispatchBackPressed(this.activity, "$mActivity");
                return;
            case 1:
                AdsInternalUtils.dispatchBackPressed(this.activity, "$mActivity");
                return;
            case 2:
                AdsInternalUtils.dispatchBackPressed(this.activity, "$mActivity");
                return;
            case 3:
                AdsInternalUtils.dispatchBackPressed(this.activity, "$mActivity");
                return;
            case 4:
                AdsInternalUtils.dispatchBackPressed(this.activity, "$mActivity");
                return;
            case 5:
                AdsInternalUtils.dispatchBackPressed(this.activity, "$mActivity");
                return;
            case 6:
                AdsInternalUtils.dispatchBackPressed(this.activity, "$mActivity");
                return;
            case 7:
                AdsInternalUtils.dispatchBackPressed(this.activity, "$mActivity");
                return;
            case 8:
                AdsInternalUtils.dispatchBackPressed(this.activity, "$mActivity");
                return;
            case 9:
                AdsInternalUtils.dispatchBackPressed(this.activity, "$mActivity");
                return;
            default:
                AdsInternalUtils.dispatchBackPressed(this.activity, "$mActivity");
                return;
        }
    }
}
