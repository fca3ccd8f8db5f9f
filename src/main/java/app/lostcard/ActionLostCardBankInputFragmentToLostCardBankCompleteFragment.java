/*
 * Carries the arguments for the navigation action from the lost-card bank-input screen to the
 * complete screen. The caller supplies six strings, and the constructor adds a fixed showType, so
 * seven values travel in all. When the object is passed to the Navigation component, getActionId
 * names the action and getArguments supplies the Bundle for the destination. equals, hashCode and
 * toString all cover the same seven fields, so two instances with equal strings behave as the same
 * directions.
 */
package app.lostcard;

import android.os.Bundle;

import androidx.navigation.NavDirections;
import androidx.privacysandbox.ads.adservices.java.internal.a_2;

import com.torbelio.cashbeecharge.R;

import kotlin.jvm.internal.Intrinsics;

public final class ActionLostCardBankInputFragmentToLostCardBankCompleteFragment implements NavDirections {
    public final String cardNum;
    public final String crdGdsTypNm;
    public final String crdRegDtti;
    public final String robLsYn;
    public final String rpmProssStsCd;
    public final String rpmStsCd;
    public final String showType;

    /**
     * showType is not a parameter. Every instance carries "bl_bank_request", so any change to that
     * literal affects every caller of this action at once.
     */
    public ActionLostCardBankInputFragmentToLostCardBankCompleteFragment(String cardNum, String crdGdsTypNm, String robLsYn, String rpmStsCd, String rpmProssStsCd, String crdRegDtti) {
        this.showType = "bl_bank_request";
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
        if (!(object instanceof ActionLostCardBankInputFragmentToLostCardBankCompleteFragment)) {
            return false;
        }
        ActionLostCardBankInputFragmentToLostCardBankCompleteFragment actionLostCardBankInputFragmentToLostCardBankCompleteFragment = (ActionLostCardBankInputFragmentToLostCardBankCompleteFragment) object;
        // The fields are compared in the order they are written to the bundle. Intrinsics.areEqual
        // treats two nulls as equal, so equality still works for instances built with null
        // arguments.
        if (!Intrinsics.areEqual(this.showType, actionLostCardBankInputFragmentToLostCardBankCompleteFragment.showType) || !Intrinsics.areEqual(this.cardNum, actionLostCardBankInputFragmentToLostCardBankCompleteFragment.cardNum) || !Intrinsics.areEqual(this.crdGdsTypNm, actionLostCardBankInputFragmentToLostCardBankCompleteFragment.crdGdsTypNm) || !Intrinsics.areEqual(this.robLsYn, actionLostCardBankInputFragmentToLostCardBankCompleteFragment.robLsYn) || !Intrinsics.areEqual(this.rpmStsCd, actionLostCardBankInputFragmentToLostCardBankCompleteFragment.rpmStsCd) || !Intrinsics.areEqual(this.rpmProssStsCd, actionLostCardBankInputFragmentToLostCardBankCompleteFragment.rpmProssStsCd) || !Intrinsics.areEqual(this.crdRegDtti, actionLostCardBankInputFragmentToLostCardBankCompleteFragment.crdRegDtti)) {
            return false;
        }
        return true;
    }

    @Override
    public int getActionId() {
        return R.id.action_lostCardBankInputFragment_to_lostCardBankCompleteFragment;
    }

    @Override
    public Bundle getArguments() {
        // Each call builds a new Bundle with every field stored under a key equal to its own name,
        // showType first. Changing the returned bundle does not touch this object.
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
    public int hashCode() {
        // showType's hash times 31 starts the value. Each of the five middle fields is then passed
        // to a_2.b in turn with the factor 31, and crdRegDtti's hash is added last, in the same
        // field order that equals uses.
        return this.crdRegDtti.hashCode() + a_2.b(a_2.b(a_2.b(a_2.b(a_2.b(this.showType.hashCode() * 31, 31, this.cardNum), 31, this.crdGdsTypNm), 31, this.robLsYn), 31, this.rpmStsCd), 31, this.rpmProssStsCd);
    }

    @Override
    public String toString() {
        // The result has the form ClassName(showType=..., cardNum=..., ..., crdRegDtti=...). The
        // last value and the closing parenthesis are handed to a_2.k together with the builder.
        StringBuilder sb = new StringBuilder("ActionLostCardBankInputFragmentToLostCardBankCompleteFragment(showType=");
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
