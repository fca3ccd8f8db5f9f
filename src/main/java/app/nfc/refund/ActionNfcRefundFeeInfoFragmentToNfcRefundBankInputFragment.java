/*
 * Navigation directions from the fee info screen to the bank input screen, carrying cardNum,
 * rpmPsbAmt and rpmFeeAmt. getActionId names the action. getArguments stores the three values
 * under keys equal to their field names, which are the same keys
 * NfcRefundBankInputFragmentArgs.fromBundle reads back. Equality, hashing and the string form all
 * cover the same three fields.
 */
package app.nfc.refund;

import android.os.Bundle;

import androidx.navigation.NavDirections;
import androidx.privacysandbox.ads.adservices.java.internal.a_2;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ActionNfcRefundFeeInfoFragmentToNfcRefundBankInputFragment implements NavDirections {

    @NotNull
    public final String cardNum;

    @NotNull
    public final String rpmFeeAmt;

    @NotNull
    public final String rpmPsbAmt;

    /**
     * The parameter order cardNum, rpmPsbAmt, rpmFeeAmt matches NfcRefundBankInputFragmentArgs.
     * Values can therefore be passed across positionally, but the two amount strings must not be
     * swapped, since both are plain Strings.
     */
    public ActionNfcRefundFeeInfoFragmentToNfcRefundBankInputFragment(@NotNull String cardNum, @NotNull String rpmPsbAmt, @NotNull String rpmFeeAmt) {
        this.cardNum = cardNum;
        this.rpmPsbAmt = rpmPsbAmt;
        this.rpmFeeAmt = rpmFeeAmt;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionNfcRefundFeeInfoFragmentToNfcRefundBankInputFragment)) {
            return false;
        }
        ActionNfcRefundFeeInfoFragmentToNfcRefundBankInputFragment actionNfcRefundFeeInfoFragmentToNfcRefundBankInputFragment = (ActionNfcRefundFeeInfoFragmentToNfcRefundBankInputFragment) obj;
        return Intrinsics.areEqual(this.cardNum, actionNfcRefundFeeInfoFragmentToNfcRefundBankInputFragment.cardNum) && Intrinsics.areEqual(this.rpmPsbAmt, actionNfcRefundFeeInfoFragmentToNfcRefundBankInputFragment.rpmPsbAmt) && Intrinsics.areEqual(this.rpmFeeAmt, actionNfcRefundFeeInfoFragmentToNfcRefundBankInputFragment.rpmFeeAmt);
    }

    @Override
    public final int getActionId() {
        // Constant action id returned to the navigation library. It must match this action's id in
        // the navigation graph.
        return 2131361992;
    }

    @Override
    public final Bundle getArguments() {
        // Renaming any key here makes NfcRefundBankInputFragmentArgs.fromBundle throw an
        // IllegalArgumentException for a missing required argument.
        Bundle bundle = new Bundle();
        bundle.putString("cardNum", this.cardNum);
        bundle.putString("rpmPsbAmt", this.rpmPsbAmt);
        bundle.putString("rpmFeeAmt", this.rpmFeeAmt);
        return bundle;
    }

    @Override
    public final int hashCode() {
        // Combines cardNum times 31 with rpmPsbAmt through a_2.b, then adds rpmFeeAmt's hash. The
        // same three fields are used as in equals.
        return this.rpmFeeAmt.hashCode() + a_2.b(this.cardNum.hashCode() * 31, 31, this.rpmPsbAmt);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("ActionNfcRefundFeeInfoFragmentToNfcRefundBankInputFragment(cardNum=");
        builder.append(this.cardNum);
        builder.append(", rpmPsbAmt=");
        builder.append(this.rpmPsbAmt);
        builder.append(", rpmFeeAmt=");
        return androidx.privacysandbox.ads.adservices.java.internal.a_2.k(builder, this.rpmFeeAmt, ")");
    }
}
