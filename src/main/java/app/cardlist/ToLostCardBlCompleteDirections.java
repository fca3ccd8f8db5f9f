/*
 * Carries a card's lost-card details as navigation arguments for a fixed action id. The
 * constructor takes six strings and fixes showType to "bl_request". getArguments copies all seven
 * values into a new Bundle under keys equal to the field names. equals, hashCode and toString
 * cover the same seven fields, so equal instances hash alike.
 */
package app.cardlist;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import androidx.privacysandbox.ads.adservices.java.internal.a_2;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ToLostCardBlCompleteDirections implements NavDirections {
    @NotNull
    public final String showType;
    @NotNull
    public final String cardNum;
    @NotNull
    public final String crdGdsTypNm;
    @NotNull
    public final String robLsYn;
    @NotNull
    public final String rpmStsCd;
    @NotNull
    public final String rpmProssStsCd;
    @NotNull
    public final String crdRegDtti;

    /**
     * All six parameters are Strings, so swapping two at a call site compiles silently; callers
     * must keep this exact order.
     */
    public ToLostCardBlCompleteDirections(@NotNull String cardNum, @NotNull String crdGdsTypNm, @NotNull String robLsYn, @NotNull String rpmStsCd, @NotNull String rpmProssStsCd, @NotNull String crdRegDtti) {
        super();
        this.cardNum = cardNum;
        this.crdGdsTypNm = crdGdsTypNm;
        this.robLsYn = robLsYn;
        this.rpmStsCd = rpmStsCd;
        this.rpmProssStsCd = rpmProssStsCd;
        this.crdRegDtti = crdRegDtti;
        // showType is not a parameter, so every instance carries "bl_request". It still takes part
        // in equality and hashing, so in practice only the other six fields tell instances apart.
        this.showType = "bl_request";
    }

    public int getActionId() {
        return 2131361958;
    }

    @NotNull
    public Bundle getArguments() {
        // Each call builds a new Bundle, so a caller that adds to it leaves this object and later
        // calls untouched. A value is found only under its exact key here.
        final Bundle bundle = new Bundle();
        bundle.putString("showType", this.showType);
        bundle.putString("cardNum", this.cardNum);
        bundle.putString("crdGdsTypNm", this.crdGdsTypNm);
        bundle.putString("robLsYn", this.robLsYn);
        bundle.putString("rpmStsCd", this.rpmStsCd);
        bundle.putString("rpmProssStsCd", this.rpmProssStsCd);
        bundle.putString("crdRegDtti", this.crdRegDtti);
        return bundle;
    }

    public int hashCode() {
        // Starts from showType's hash times 31, then feeds each running value, 31 and the next
        // field through a_2.b in field order, and finally adds crdRegDtti's hash. equals checks
        // the same fields, so equal objects get equal hashes.
        int partial = a_2.b(a_2.b(a_2.b(a_2.b(a_2.b(this.showType.hashCode() * 31, 31, this.cardNum), 31, this.crdGdsTypNm), 31, this.robLsYn), 31, this.rpmStsCd), 31, this.rpmProssStsCd);
        return this.crdRegDtti.hashCode() + partial;
    }

    @NotNull
    public String toString() {
        // The builder carries every field up to "crdRegDtti=", and a_2.k receives it together with
        // crdRegDtti and the closing parenthesis.
        return androidx.privacysandbox.ads.adservices.java.internal.a_2.k(new StringBuilder("ActionMainCardLostCardReqFragmentToLostCardBlCompleteFragment(showType=")
                .append(this.showType).append(", cardNum=").append(this.cardNum).append(", crdGdsTypNm=").append(this.crdGdsTypNm)
                .append(", robLsYn=").append(this.robLsYn).append(", rpmStsCd=").append(this.rpmStsCd)
                .append(", rpmProssStsCd=").append(this.rpmProssStsCd).append(", crdRegDtti="), this.crdRegDtti, ")");
    }

    public boolean equals(@Nullable final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ToLostCardBlCompleteDirections)) {
            return false;
        }
        final ToLostCardBlCompleteDirections toLostCardBlCompleteDirections = (ToLostCardBlCompleteDirections)obj;
        // Fields are compared in declaration order, and the first mismatch returns false. areEqual
        // also tolerates null, though the fields are annotated non-null.
        if (!Intrinsics.areEqual(this.showType, toLostCardBlCompleteDirections.showType)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.cardNum, toLostCardBlCompleteDirections.cardNum)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.crdGdsTypNm, toLostCardBlCompleteDirections.crdGdsTypNm)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.robLsYn, toLostCardBlCompleteDirections.robLsYn)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rpmStsCd, toLostCardBlCompleteDirections.rpmStsCd)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.rpmProssStsCd, toLostCardBlCompleteDirections.rpmProssStsCd)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.crdRegDtti, toLostCardBlCompleteDirections.crdRegDtti)) {
            return false;
        }
        return true;
    }
}
