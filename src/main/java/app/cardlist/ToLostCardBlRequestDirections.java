/*
 * Packs seven card fields, all supplied by the caller, as navigation arguments for a fixed action
 * id. getArguments copies them into a new Bundle under keys equal to the field names. equals,
 * hashCode and toString use the same seven fields, so equal instances hash alike. Apart from the
 * action id and the toString label, it matches ToLostCardDetailDirections.
 */
package app.cardlist;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import androidx.privacysandbox.ads.adservices.java.internal.a_2;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ToLostCardBlRequestDirections implements NavDirections {
    @NotNull
    public final String cardNum;
    @NotNull
    public final String crdGdsTypNm;
    @NotNull
    public final String robLsRegDt;
    @NotNull
    public final String robLsYn;
    @NotNull
    public final String rpmProssStsCd;
    @NotNull
    public final String rpmStsCd;
    @NotNull
    public final String crdRegDtti;

    /**
     * All seven parameters are Strings, so mixing up two compiles silently. robLsRegDt comes last
     * here even though it is the third field declared.
     */
    public ToLostCardBlRequestDirections(@NotNull String cardNum, @NotNull String crdGdsTypNm, @NotNull String robLsYn, @NotNull String rpmStsCd, @NotNull String rpmProssStsCd, @NotNull String crdRegDtti, @NotNull String robLsRegDt) {
        super();
        this.cardNum = cardNum;
        this.crdGdsTypNm = crdGdsTypNm;
        this.robLsYn = robLsYn;
        this.rpmStsCd = rpmStsCd;
        this.rpmProssStsCd = rpmProssStsCd;
        this.crdRegDtti = crdRegDtti;
        this.robLsRegDt = robLsRegDt;
    }

    /**
     * The navigation component uses this fixed id to choose the action. Besides the toString
     * label, it is what sets this class apart from ToLostCardDetailDirections.
     */
    public int getActionId() {
        return 2131361954;
    }

    @NotNull
    public Bundle getArguments() {
        // Each call builds a new Bundle, so changes a caller makes to it never reach this object.
        // Renaming a key means the value is no longer found under the old name.
        final Bundle bundle = new Bundle();
        bundle.putString("cardNum", this.cardNum);
        bundle.putString("crdGdsTypNm", this.crdGdsTypNm);
        bundle.putString("robLsYn", this.robLsYn);
        bundle.putString("rpmStsCd", this.rpmStsCd);
        bundle.putString("rpmProssStsCd", this.rpmProssStsCd);
        bundle.putString("crdRegDtti", this.crdRegDtti);
        bundle.putString("robLsRegDt", this.robLsRegDt);
        return bundle;
    }

    public int hashCode() {
        // Seeds with cardNum's hash times 31, passes each running value, 31 and the next field
        // through a_2.b in constructor order up to crdRegDtti, then adds robLsRegDt's hash.
        int partial = a_2.b(a_2.b(a_2.b(a_2.b(a_2.b(this.cardNum.hashCode() * 31, 31, this.crdGdsTypNm), 31, this.robLsYn), 31, this.rpmStsCd), 31, this.rpmProssStsCd), 31, this.crdRegDtti);
        return this.robLsRegDt.hashCode() + partial;
    }

    @NotNull
    public String toString() {
        // a_2.k gets the builder ending in "robLsRegDt=", along with the robLsRegDt value and the
        // closing parenthesis.
        return androidx.privacysandbox.ads.adservices.java.internal.a_2.k(new StringBuilder("ActionMainCardListFragmentToLostCardBlRequestFragment(cardNum=")
                .append(this.cardNum).append(", crdGdsTypNm=").append(this.crdGdsTypNm).append(", robLsYn=").append(this.robLsYn)
                .append(", rpmStsCd=").append(this.rpmStsCd).append(", rpmProssStsCd=").append(this.rpmProssStsCd)
                .append(", crdRegDtti=").append(this.crdRegDtti).append(", robLsRegDt="), this.robLsRegDt, ")");
    }

    public boolean equals(@Nullable final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ToLostCardBlRequestDirections)) {
            return false;
        }
        final ToLostCardBlRequestDirections toLostCardBlRequestDirections = (ToLostCardBlRequestDirections)obj;
        // Makes seven field checks in the same order as hashCode. The first differing field
        // returns false, and a true result needs all seven equal.
        if (!Intrinsics.areEqual(this.cardNum, toLostCardBlRequestDirections.cardNum)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.crdGdsTypNm, toLostCardBlRequestDirections.crdGdsTypNm)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.robLsYn, toLostCardBlRequestDirections.robLsYn)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rpmStsCd, toLostCardBlRequestDirections.rpmStsCd)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rpmProssStsCd, toLostCardBlRequestDirections.rpmProssStsCd)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.crdRegDtti, toLostCardBlRequestDirections.crdRegDtti)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.robLsRegDt, toLostCardBlRequestDirections.robLsRegDt)) {
            return false;
        }
        return true;
    }
}
