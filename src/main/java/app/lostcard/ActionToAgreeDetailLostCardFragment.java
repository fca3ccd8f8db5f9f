/*
 * Carries the six string arguments for the navigation action from the lost-card request screen to
 * the agree-detail screen, and getActionId names that action. The navigation component calls
 * getArguments to copy the fields into a Bundle whose keys equal the field names. The destination
 * reads them back by those same keys, so renaming a key on one side breaks the hand-off. equals,
 * hashCode and toString give the object value semantics over all six fields.
 */
package app.lostcard;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.Intrinsics;

import com.torbelio.cashbeecharge.R;

public final class ActionToAgreeDetailLostCardFragment implements NavDirections {

    /**
     * All fields are final and set once by the constructor; equals, hashCode, getArguments and
     * toString each read them in the same declaration order.
     */
    public final String cardNum;

    public final String crdGdsTypNm;

    public final String robLsYn;

    public final String rpmStsCd;

    public final String rpmProssStsCd;

    public final String crdRegDtti;

    public ActionToAgreeDetailLostCardFragment(String cardNum, String crdGdsTypNm, String robLsYn, String rpmStsCd, String rpmProssStsCd, String crdRegDtti) {
        this.cardNum = cardNum;
        this.crdGdsTypNm = crdGdsTypNm;
        this.robLsYn = robLsYn;
        this.rpmStsCd = rpmStsCd;
        this.rpmProssStsCd = rpmProssStsCd;
        this.crdRegDtti = crdRegDtti;
    }

    @Override
    public final boolean equals(Object obj) {
        // Identity short-cut first; after the type check, fields are compared pairwise with
        // null-safe equality and the first mismatch returns false.
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionToAgreeDetailLostCardFragment)) {
            return false;
        }
        ActionToAgreeDetailLostCardFragment actionToAgreeDetailLostCardFragment = (ActionToAgreeDetailLostCardFragment) obj;
        if (!Intrinsics.areEqual(this.cardNum, actionToAgreeDetailLostCardFragment.cardNum)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.crdGdsTypNm, actionToAgreeDetailLostCardFragment.crdGdsTypNm)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.robLsYn, actionToAgreeDetailLostCardFragment.robLsYn)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rpmStsCd, actionToAgreeDetailLostCardFragment.rpmStsCd)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rpmProssStsCd, actionToAgreeDetailLostCardFragment.rpmProssStsCd)) {
            return false;
        }
        return Intrinsics.areEqual(this.crdRegDtti, actionToAgreeDetailLostCardFragment.crdRegDtti);
    }

    @Override
    public final int getActionId() {
        return R.id.action_LostCardBlRequestFragment_to_AgreeDetailLostCardFragment;
    }

    @Override
    public final Bundle getArguments() {
        // A new Bundle is built on every call, so a receiver that edits it cannot change these
        // fields; a null field is still stored under its key as a null string.
        Bundle bundle = new Bundle();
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
        // Seeds with cardNum.hashCode() times 31 and feeds each later field, with 31, through the
        // nested calls, then adds crdRegDtti.hashCode(). cardNum and crdRegDtti are dereferenced
        // directly, so they must be non-null here even though equals tolerates nulls.
        return this.crdRegDtti.hashCode() + androidx.privacysandbox.ads.adservices.java.internal.a_2.b(androidx.privacysandbox.ads.adservices.java.internal.a_2.b(androidx.privacysandbox.ads.adservices.java.internal.a_2.b(androidx.privacysandbox.ads.adservices.java.internal.a_2.b(this.cardNum.hashCode() * 31, 31, this.crdGdsTypNm), 31, this.robLsYn), 31, this.rpmStsCd), 31, this.rpmProssStsCd);
    }

    @Override
    public final String toString() {
        // The label names the action by its source and destination screens, not by this class's
        // own name.
        StringBuilder sb = new StringBuilder("ActionLostCardBlRequestFragmentToAgreeDetailLostCardFragment(cardNum=");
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
