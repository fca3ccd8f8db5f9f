/*
 * Describes one navigation action and the six string values it carries to the next destination.
 * getActionId supplies the fixed action id, and getArguments copies every field into a Bundle
 * under a key spelled exactly like the field name, which is the key the receiving side reads back.
 * equals, hashCode and toString treat the object as a plain value over all six fields, so two
 * instances with the same strings are interchangeable.
 */
package app.tax.fragment;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.Intrinsics;

public final class ActionFragmentTaxApplyToFragmentTaxApplyInputComplete implements NavDirections {
    public final String ciNo;
    public final String mBirth;
    public final String mBirthByte;
    public final String passName;
    public final String regOrDel;
    public final String wayFrom;

    /**
     * Parameter order (mBirth, regOrDel, ciNo, mBirthByte, passName, wayFrom) differs from the
     * field declaration order, and every parameter is a String, so callers must follow this order:
     * a swapped pair still compiles and silently sends values under the wrong keys.
     */
    public ActionFragmentTaxApplyToFragmentTaxApplyInputComplete(String mBirth, String regOrDel, String ciNo, String mBirthByte, String passName, String wayFrom) {
        this.mBirth = mBirth;
        this.regOrDel = regOrDel;
        this.ciNo = ciNo;
        this.mBirthByte = mBirthByte;
        this.passName = passName;
        this.wayFrom = wayFrom;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActionFragmentTaxApplyToFragmentTaxApplyInputComplete)) {
            return false;
        }
        ActionFragmentTaxApplyToFragmentTaxApplyInputComplete actionFragmentTaxApplyToFragmentTaxApplyInputComplete = (ActionFragmentTaxApplyToFragmentTaxApplyInputComplete) obj;
        // Each field is compared null-safely, so two null values count as equal; the first
        // mismatching field makes the whole comparison false.
        if (!Intrinsics.areEqual(this.mBirth, actionFragmentTaxApplyToFragmentTaxApplyInputComplete.mBirth) || !Intrinsics.areEqual(this.regOrDel, actionFragmentTaxApplyToFragmentTaxApplyInputComplete.regOrDel) || !Intrinsics.areEqual(this.ciNo, actionFragmentTaxApplyToFragmentTaxApplyInputComplete.ciNo) || !Intrinsics.areEqual(this.mBirthByte, actionFragmentTaxApplyToFragmentTaxApplyInputComplete.mBirthByte) || !Intrinsics.areEqual(this.passName, actionFragmentTaxApplyToFragmentTaxApplyInputComplete.passName) || !Intrinsics.areEqual(this.wayFrom, actionFragmentTaxApplyToFragmentTaxApplyInputComplete.wayFrom)) {
            return false;
        }
        return true;
    }

    @Override
    public final int getActionId() {
        // R.id.action_FragmentTaxApply_to_FragmentTaxApplyInputComplete
        return 2131361911;
    }

    @Override
    public final Bundle getArguments() {
        // A new Bundle is built on every call, so a caller that edits the returned Bundle does not
        // change what later calls return.
        Bundle bundle = new Bundle();
        bundle.putString("mBirth", this.mBirth);
        bundle.putString("regOrDel", this.regOrDel);
        bundle.putString("ciNo", this.ciNo);
        bundle.putString("mBirthByte", this.mBirthByte);
        bundle.putString("passName", this.passName);
        bundle.putString("wayFrom", this.wayFrom);
        return bundle;
    }

    @Override
    public final int hashCode() {
        // mBirth and wayFrom are dereferenced directly here, so hashing an instance built with
        // either of them null throws NullPointerException, even though equals accepts nulls.
        return this.wayFrom.hashCode() + androidx.privacysandbox.ads.adservices.java.internal.a_2.b(androidx.privacysandbox.ads.adservices.java.internal.a_2.b(androidx.privacysandbox.ads.adservices.java.internal.a_2.b(androidx.privacysandbox.ads.adservices.java.internal.a_2.b(this.mBirth.hashCode() * 31, 31, this.regOrDel), 31, this.ciNo), 31, this.mBirthByte), 31, this.passName);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("ActionFragmentTaxApplyToFragmentTaxApplyInputComplete(mBirth=");
        builder.append(this.mBirth);
        builder.append(", regOrDel=");
        builder.append(this.regOrDel);
        builder.append(", ciNo=");
        builder.append(this.ciNo);
        builder.append(", mBirthByte=");
        builder.append(this.mBirthByte);
        builder.append(", passName=");
        builder.append(this.passName);
        builder.append(", wayFrom=");
        return androidx.privacysandbox.ads.adservices.java.internal.a_2.k(builder, this.wayFrom, ")");
    }
}
