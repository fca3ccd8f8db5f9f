/*
 * Carries the seven string arguments for the navigation action from the lost-card request screen
 * to the completion screen: a leading showType plus the same six card fields the agree-detail
 * action sends. getArguments writes each field into a new Bundle under a key equal to its field
 * name, which the destination must read back with identical keys. equals, hashCode and toString
 * cover all seven fields, in declaration order, so two actions built with equal strings compare
 * equal.
 */
package app.lostcard;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.Intrinsics;

import com.torbelio.cashbeecharge.R;

public final class ActionToLostCardBlCompleteFragment implements NavDirections {

    /**
     * Only this action carries showType; the constructor and every method put it first, ahead of
     * cardNum.
     */
    public final String showType;

    public final String cardNum;

    public final String crdGdsTypNm;

    public final String robLsYn;

    public final String rpmStsCd;

    public final String rpmProssStsCd;

    public final String crdRegDtti;

    public ActionToLostCardBlCompleteFragment(String showType, String cardNum, String crdGdsTypNm, String robLsYn, String rpmStsCd, String rpmProssStsCd, String crdRegDtti) {
        this.showType = showType;
        this.cardNum = cardNum;
        this.crdGdsTypNm = crdGdsTypNm;
        this.robLsYn = robLsYn;
        this.rpmStsCd = rpmStsCd;
        this.rpmProssStsCd = rpmProssStsCd;
        this.crdRegDtti = crdRegDtti;
    }

    @Override
    public final boolean equals(Object obj) {
        // Identity short-cut first; after the type check, the fields are compared one by one with
        // null-safe equality, starting with showType, and the first mismatch returns false.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionToLostCardBlCompleteFragment)) {
            return false;
        }
        ActionToLostCardBlCompleteFragment actionToLostCardBlCompleteFragment = (ActionToLostCardBlCompleteFragment) obj;
        if (!Intrinsics.areEqual(this.showType, actionToLostCardBlCompleteFragment.showType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cardNum, actionToLostCardBlCompleteFragment.cardNum)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.crdGdsTypNm, actionToLostCardBlCompleteFragment.crdGdsTypNm)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.robLsYn, actionToLostCardBlCompleteFragment.robLsYn)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rpmStsCd, actionToLostCardBlCompleteFragment.rpmStsCd)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rpmProssStsCd, actionToLostCardBlCompleteFragment.rpmProssStsCd)) {
            return false;
        }
        return Intrinsics.areEqual(this.crdRegDtti, actionToLostCardBlCompleteFragment.crdRegDtti);
    }

    @Override
    public final int getActionId() {
        return R.id.action_LostCardBlRequestFragment_to_LostCardBlCompleteFragment;
    }

    @Override
    public final Bundle getArguments() {
        // A new Bundle on each call; the seven putString calls mirror the fields, and a null field
        // is stored under its key rather than left out.
        Bundle bundle = new Bundle();
        bundle.putString("showType", this.showType);
        bundle.putString("cardNum", this.cardNum);
        bundle.putString("crdGdsTypNm", this.crdGdsTypNm);
        bundle.putString("robLsYn", this.robLsYn);
        bundle.putString("rpmStsCd", this.rpmStsCd);
        bundle.putString("rpmProssStsCd", this.rpmProssStsCd);
        bundle.putString("crdRegDtti", this.crdRegDtti);
        return bundle;
    }

    @Override
    public final int hashCode() {
        // Seeds with showType.hashCode() times 31, threads cardNum through rpmProssStsCd into the
        // nested calls with 31 each, then adds crdRegDtti.hashCode(). showType and crdRegDtti are
        // dereferenced directly here, so both must be non-null.
        return this.crdRegDtti.hashCode() + androidx.privacysandbox.ads.adservices.java.internal.a_2.b(androidx.privacysandbox.ads.adservices.java.internal.a_2.b(androidx.privacysandbox.ads.adservices.java.internal.a_2.b(androidx.privacysandbox.ads.adservices.java.internal.a_2.b(androidx.privacysandbox.ads.adservices.java.internal.a_2.b(this.showType.hashCode() * 31, 31, this.cardNum), 31, this.crdGdsTypNm), 31, this.robLsYn), 31, this.rpmStsCd), 31, this.rpmProssStsCd);
    }

    @Override
    public final String toString() {
        // The label names the action by its source and destination screens rather than by this
        // class's name.
        StringBuilder sb = new StringBuilder("ActionLostCardBlRequestFragmentToLostCardBlCompleteFragment(showType=");
        sb.append(this.showType);
        sb.append(", cardNum=");
        sb.append(this.cardNum);
        sb.append(", crdGdsTypNm=");
        sb.append(this.crdGdsTypNm);
        sb.append(", robLsYn=");
        sb.append(this.robLsYn);
        sb.append(", rpmStsCd=");
        sb.append(this.rpmStsCd);
        sb.append(", rpmProssStsCd=");
        sb.append(this.rpmProssStsCd);
        sb.append(", crdRegDtti=");
        return androidx.privacysandbox.ads.adservices.java.internal.a_2.k(sb, this.crdRegDtti, ")");
    }
}
