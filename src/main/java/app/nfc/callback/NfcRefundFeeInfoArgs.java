/*
 * Navigation directions for the action from the main menu fragment to the refund fee info
 * fragment, carrying four strings as arguments. getArguments packs them into a Bundle under the
 * keys rpmPsbAmt, rpmPsbYn, rpmFeeAmt and isBLCard, which differ from the field names. equals
 * compares all four fields with null-safe equality, and hashCode and toString walk the fields in
 * the same order.
 */
package app.nfc.callback;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import com.torbelio.cashbeecharge.R;

import kotlin.jvm.internal.Intrinsics;

public final class NfcRefundFeeInfoArgs implements NavDirections {
    public final String psbAmount;
    public final String psbYn;
    public final String feeAmount;
    public final String isBlCard;

    public NfcRefundFeeInfoArgs(String psbAmount, String psbYn, String feeAmount, String isBlCard) {
        this.psbAmount = psbAmount;
        this.psbYn = psbYn;
        this.feeAmount = feeAmount;
        this.isBlCard = isBlCard;
    }

    @Override
    public final boolean equals(Object o) {
        // Intrinsics.areEqual treats two nulls as equal, so args with matching null fields compare
        // equal.
        if (this == o) {
            return true;
        }
        if (!(o instanceof NfcRefundFeeInfoArgs)) {
            return false;
        }
        NfcRefundFeeInfoArgs other = (NfcRefundFeeInfoArgs) o;
        if (!Intrinsics.areEqual(this.psbAmount, other.psbAmount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.psbYn, other.psbYn)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.feeAmount, other.feeAmount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.isBlCard, other.isBlCard)) {
            return false;
        }
        return true;
    }

    @Override
    public final int getActionId() {
        return R.id.action_nfcMainMenuFragment_to_nfcRefundFeeInfoFragment;
    }

    @Override
    public final Bundle getArguments() {
        Bundle bundle = new Bundle();
        bundle.putString("rpmPsbAmt", this.psbAmount);
        bundle.putString("rpmPsbYn", this.psbYn);
        bundle.putString("rpmFeeAmt", this.feeAmount);
        bundle.putString("isBLCard", this.isBlCard);
        return bundle;
    }

    @Override
    public final int hashCode() {
        // Calls hashCode on psbAmount and isBlCard directly, so those two must be non-null here,
        // although equals tolerates nulls. The chain starts from psbAmount's hash times 31 and
        // ends by adding isBlCard's hash.
        int hash = androidx.privacysandbox.ads.adservices.java.internal.a_2.b(androidx.privacysandbox.ads.adservices.java.internal.a_2.b(this.psbAmount.hashCode()
                * 31, 31, this.psbYn), 31, this.feeAmount);
        return this.isBlCard.hashCode() + hash;
    }

    @Override
    public final String toString() {
        // Labels the values with the action's name and the bundle keys rather than the field
        // names.
        return androidx.privacysandbox.ads.adservices.java.internal.a_2.k(new StringBuilder("ActionNfcMainMenuFragmentToNfcRefundFeeInfoFragment(rpmPsbAmt=")
                .append(this.psbAmount).append(", rpmPsbYn=").append(this.psbYn).append(", rpmFeeAmt=").append(this.feeAmount).append(", isBLCard="), this.isBlCard,
                ")");
    }
}
