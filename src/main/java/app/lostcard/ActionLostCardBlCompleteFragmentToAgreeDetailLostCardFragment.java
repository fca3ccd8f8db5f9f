/*
 * Carries the six string arguments for the navigation action from the lost-card complete screen to
 * the agreement detail screen. The Navigation component reads getActionId for the action and
 * getArguments for the Bundle that reaches the destination. equals, hashCode and toString cover
 * the same six fields, in the same order in every method. Unlike the bank-input-to-complete
 * directions, no fixed showType is added, so the destination receives only what the caller passed.
 */
package app.lostcard;

import android.os.Bundle;

import androidx.navigation.NavDirections;
import androidx.privacysandbox.ads.adservices.java.internal.a_2;

import com.torbelio.cashbeecharge.R;

import kotlin.jvm.internal.Intrinsics;

public final class ActionLostCardBlCompleteFragmentToAgreeDetailLostCardFragment implements NavDirections {
    public final String cardNum;
    public final String crdGdsTypNm;
    public final String crdRegDtti;
    public final String robLsYn;
    public final String rpmProssStsCd;
    public final String rpmStsCd;

    /**
     * No value is checked or changed here; null strings are stored as given and later written to
     * the bundle as null.
     */
    public ActionLostCardBlCompleteFragmentToAgreeDetailLostCardFragment(String cardNum, String crdGdsTypNm, String robLsYn, String rpmStsCd, String rpmProssStsCd, String crdRegDtti) {
        this.cardNum = cardNum;
        this.crdGdsTypNm = crdGdsTypNm;
        this.robLsYn = robLsYn;
        this.rpmStsCd = rpmStsCd;
        this.rpmProssStsCd = rpmProssStsCd;
        this.crdRegDtti = crdRegDtti;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ActionLostCardBlCompleteFragmentToAgreeDetailLostCardFragment)) {
            return false;
        }
        ActionLostCardBlCompleteFragmentToAgreeDetailLostCardFragment actionLostCardBlCompleteFragmentToAgreeDetailLostCardFragment = (ActionLostCardBlCompleteFragmentToAgreeDetailLostCardFragment) object;
        // All six fields must match. Intrinsics.areEqual compares with null-tolerant equality, so
        // two null fields count as equal.
        if (!Intrinsics.areEqual(this.cardNum, actionLostCardBlCompleteFragmentToAgreeDetailLostCardFragment.cardNum) || !Intrinsics.areEqual(this.crdGdsTypNm, actionLostCardBlCompleteFragmentToAgreeDetailLostCardFragment.crdGdsTypNm) || !Intrinsics.areEqual(this.robLsYn, actionLostCardBlCompleteFragmentToAgreeDetailLostCardFragment.robLsYn) || !Intrinsics.areEqual(this.rpmStsCd, actionLostCardBlCompleteFragmentToAgreeDetailLostCardFragment.rpmStsCd) || !Intrinsics.areEqual(this.rpmProssStsCd, actionLostCardBlCompleteFragmentToAgreeDetailLostCardFragment.rpmProssStsCd) || !Intrinsics.areEqual(this.crdRegDtti, actionLostCardBlCompleteFragmentToAgreeDetailLostCardFragment.crdRegDtti)) {
            return false;
        }
        return true;
    }

    @Override
    public int getActionId() {
        return R.id.action_lostCardBlCompleteFragment_to_agreeDetailLostCardFragment;
    }

    @Override
    public Bundle getArguments() {
        // Each call returns a fresh Bundle whose keys equal the field names. The keys are the same
        // six names that LostCardBankInputFragmentArgs.fromBundle requires.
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
    public int hashCode() {
        // cardNum's hash times 31 seeds the value. crdGdsTypNm, robLsYn, rpmStsCd and
        // rpmProssStsCd are each passed to a_2.b with the factor 31, and crdRegDtti's hash is
        // added at the end.
        return this.crdRegDtti.hashCode() + a_2.b(a_2.b(a_2.b(a_2.b(this.cardNum.hashCode() * 31, 31, this.crdGdsTypNm), 31, this.robLsYn), 31, this.rpmStsCd), 31, this.rpmProssStsCd);
    }

    @Override
    public String toString() {
        // The text lists all six fields as name=value pairs. a_2.k receives the builder, the last
        // value and the closing parenthesis.
        StringBuilder sb = new StringBuilder("ActionLostCardBlCompleteFragmentToAgreeDetailLostCardFragment(cardNum=");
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
