/*
 * Carries six string values from the bank input screen to the refund reason screen as one
 * NavDirections value. The navigation library calls getActionId to choose the action and
 * getArguments to get the Bundle passed to the destination. In that Bundle, each value is stored
 * under a key equal to its field name. equals, hashCode and toString all cover the same six
 * fields, so two instances built from equal strings compare equal and hash alike.
 */
package app.nfc.refund;

import android.os.Bundle;

import androidx.navigation.NavDirections;
import androidx.privacysandbox.ads.adservices.java.internal.a_2;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ActionNfcRefundBankInputFragmentToNfcRefundReasonFragment implements NavDirections {

    @NotNull
    public final String bankCode;

    @NotNull
    public final String bankNum;

    @NotNull
    public final String cardNum;

    @NotNull
    public final String ownerName;

    @NotNull
    public final String rpmFeeAmt;

    @NotNull
    public final String rpmPsbAmt;

    /**
     * The values are stored exactly as given, with no format check. A null passed from Java is
     * accepted here, and hashCode then throws a NullPointerException when it reaches that field.
     */
    public ActionNfcRefundBankInputFragmentToNfcRefundReasonFragment(@NotNull String cardNum, @NotNull String rpmPsbAmt, @NotNull String rpmFeeAmt, @NotNull String ownerName, @NotNull String bankNum, @NotNull String bankCode) {
        this.cardNum = cardNum;
        this.rpmPsbAmt = rpmPsbAmt;
        this.rpmFeeAmt = rpmFeeAmt;
        this.ownerName = ownerName;
        this.bankNum = bankNum;
        this.bankCode = bankCode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionNfcRefundBankInputFragmentToNfcRefundReasonFragment)) {
            return false;
        }
        ActionNfcRefundBankInputFragmentToNfcRefundReasonFragment actionNfcRefundBankInputFragmentToNfcRefundReasonFragment = (ActionNfcRefundBankInputFragmentToNfcRefundReasonFragment) obj;
        return Intrinsics.areEqual(this.cardNum, actionNfcRefundBankInputFragmentToNfcRefundReasonFragment.cardNum) && Intrinsics.areEqual(this.rpmPsbAmt, actionNfcRefundBankInputFragmentToNfcRefundReasonFragment.rpmPsbAmt) && Intrinsics.areEqual(this.rpmFeeAmt, actionNfcRefundBankInputFragmentToNfcRefundReasonFragment.rpmFeeAmt) && Intrinsics.areEqual(this.ownerName, actionNfcRefundBankInputFragmentToNfcRefundReasonFragment.ownerName) && Intrinsics.areEqual(this.bankNum, actionNfcRefundBankInputFragmentToNfcRefundReasonFragment.bankNum) && Intrinsics.areEqual(this.bankCode, actionNfcRefundBankInputFragmentToNfcRefundReasonFragment.bankCode);
    }

    @Override
    public final int getActionId() {
        // Constant action id handed to the navigation library. It must match the id of this action
        // in the navigation graph for navigation to find it.
        return 2131361989;
    }

    @Override
    public final Bundle getArguments() {
        // A fresh Bundle is built on every call, so a caller that edits the result does not change
        // these directions or later calls.
        Bundle bundle = new Bundle();
        bundle.putString("cardNum", this.cardNum);
        bundle.putString("rpmPsbAmt", this.rpmPsbAmt);
        bundle.putString("rpmFeeAmt", this.rpmFeeAmt);
        bundle.putString("ownerName", this.ownerName);
        bundle.putString("bankNum", this.bankNum);
        bundle.putString("bankCode", this.bankCode);
        return bundle;
    }

    @Override
    public final int hashCode() {
        // Starts from cardNum's hash times 31, folds in rpmPsbAmt, rpmFeeAmt, ownerName and
        // bankNum through a_2.b in constructor order, and adds bankCode's hash last. A field added
        // to equals must also be folded in here so that equal objects keep equal hashes.
        return this.bankCode.hashCode() + a_2.b(a_2.b(a_2.b(a_2.b(this.cardNum.hashCode() * 31, 31, this.rpmPsbAmt), 31, this.rpmFeeAmt), 31, this.ownerName), 31, this.bankNum);
    }

    @Override
    public final String toString() {
        // Renders all six fields as name=value pairs in constructor order inside the class name's
        // parentheses.
        StringBuilder builder = new StringBuilder("ActionNfcRefundBankInputFragmentToNfcRefundReasonFragment(cardNum=");
        builder.append(this.cardNum);
        builder.append(", rpmPsbAmt=");
        builder.append(this.rpmPsbAmt);
        builder.append(", rpmFeeAmt=");
        builder.append(this.rpmFeeAmt);
        builder.append(", ownerName=");
        builder.append(this.ownerName);
        builder.append(", bankNum=");
        builder.append(this.bankNum);
        builder.append(", bankCode=");
        return androidx.privacysandbox.ads.adservices.java.internal.a_2.k(builder, this.bankCode, ")");
    }
}
