/*
 * Describes one navigation step from the main card screen to the lost-card request screen,
 * carrying seven card fields as string arguments. getActionId gives the navigation action id, and
 * getArguments packs the fields into a new Bundle under short key names. equals, hashCode and
 * toString treat it as a value over all seven fields.
 */
package app.cardlist;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import kotlin.jvm.internal.Intrinsics;

import com.torbelio.cashbeecharge.R;

public final class MainCardToLostCardBlRequestDirections implements NavDirections {
    /**
     * Each field maps to one Bundle key in getArguments, and the key names differ from the field
     * names.
     */
    public final String cardGoodsTypeName;
    public final String cardNum;
    public final String cardRegDateTime;
    public final String robLostRegDate;
    public final String robLostYn;
    public final String rpmProcessStatusCode;
    public final String rpmStatusCode;

    /**
     * Parameters follow the Bundle key order, not the order in which the fields are declared.
     */
    public MainCardToLostCardBlRequestDirections(String cardNum, String cardGoodsTypeName, String robLostYn, String rpmStatusCode, String rpmProcessStatusCode, String cardRegDateTime, String robLostRegDate) {
        this.cardNum = cardNum;
        this.cardGoodsTypeName = cardGoodsTypeName;
        this.robLostYn = robLostYn;
        this.rpmStatusCode = rpmStatusCode;
        this.rpmProcessStatusCode = rpmProcessStatusCode;
        this.cardRegDateTime = cardRegDateTime;
        this.robLostRegDate = robLostRegDate;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MainCardToLostCardBlRequestDirections)) {
            return false;
        }
        MainCardToLostCardBlRequestDirections mainCardToLostCardBlRequestDirections = (MainCardToLostCardBlRequestDirections) obj;
        // Intrinsics.areEqual treats two nulls as equal, so two instances with the same seven
        // values, nulls included, are equal.
        if (!Intrinsics.areEqual(this.cardNum, mainCardToLostCardBlRequestDirections.cardNum) || !Intrinsics.areEqual(this.cardGoodsTypeName, mainCardToLostCardBlRequestDirections.cardGoodsTypeName) || !Intrinsics.areEqual(this.robLostYn, mainCardToLostCardBlRequestDirections.robLostYn) || !Intrinsics.areEqual(this.rpmStatusCode, mainCardToLostCardBlRequestDirections.rpmStatusCode) || !Intrinsics.areEqual(this.rpmProcessStatusCode, mainCardToLostCardBlRequestDirections.rpmProcessStatusCode) || !Intrinsics.areEqual(this.cardRegDateTime, mainCardToLostCardBlRequestDirections.cardRegDateTime) || !Intrinsics.areEqual(this.robLostRegDate, mainCardToLostCardBlRequestDirections.robLostRegDate)) {
            return false;
        }
        return true;
    }

    @Override // androidx.navigation.NavDirections
    public final int getActionId() {
        return R.id.action_mainCard_to_lostCardBlRequest;
    }

    @Override // androidx.navigation.NavDirections
    public final Bundle getArguments() {
        // Whatever reads these arguments must use these exact key strings.
        Bundle bundle = new Bundle();
        bundle.putString("cardNum", this.cardNum);
        bundle.putString("crdGdsTypNm", this.cardGoodsTypeName);
        bundle.putString("robLsYn", this.robLostYn);
        bundle.putString("rpmStsCd", this.rpmStatusCode);
        bundle.putString("rpmProssStsCd", this.rpmProcessStatusCode);
        bundle.putString("crdRegDtti", this.cardRegDateTime);
        bundle.putString("robLsRegDt", this.robLostRegDate);
        return bundle;
    }

    @Override
    public final int hashCode() {
        // Starts from cardNum's hash times 31, passes each later field through a_2.b with 31, and
        // adds robLostRegDate's hash last. cardNum and robLostRegDate must be non-null because
        // hashCode is called on them directly.
        return this.robLostRegDate.hashCode() + androidx.privacysandbox.ads.adservices.java.internal.a_2.b(androidx.privacysandbox.ads.adservices.java.internal.a_2.b(androidx.privacysandbox.ads.adservices.java.internal.a_2.b(androidx.privacysandbox.ads.adservices.java.internal.a_2.b(androidx.privacysandbox.ads.adservices.java.internal.a_2.b(this.cardNum.hashCode() * 31, 31, this.cardGoodsTypeName), 31, this.robLostYn), 31, this.rpmStatusCode), 31, this.rpmProcessStatusCode), 31, this.cardRegDateTime);
    }

    @Override
    public final String toString() {
        // The output labels fields with their Bundle key names rather than their field names.
        StringBuilder builder = new StringBuilder("ActionMainCardFragment2ToLostCardBlRequestFragment(cardNum=");
        builder.append(this.cardNum);
        builder.append(", crdGdsTypNm=");
        builder.append(this.cardGoodsTypeName);
        builder.append(", robLsYn=");
        builder.append(this.robLostYn);
        builder.append(", rpmStsCd=");
        builder.append(this.rpmStatusCode);
        builder.append(", rpmProssStsCd=");
        builder.append(this.rpmProcessStatusCode);
        builder.append(", crdRegDtti=");
        builder.append(this.cardRegDateTime);
        builder.append(", robLsRegDt=");
        // The builder, the last field and the closing parenthesis go to a_2.k, and its result is
        // returned.
        return androidx.privacysandbox.ads.adservices.java.internal.a_2.k(builder, this.robLostRegDate, ")");
    }
}
