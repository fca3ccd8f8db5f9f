/*
 * Packages seven strings, led by showType, as the arguments of one navigation action. getArguments
 * writes them under the same seven keys, in the same order, that
 * LostCardBankCompleteArgs.fromBundle reads and requires to be non-null. The two classes must
 * therefore change together when a field is added or renamed. equals, hashCode and toString each
 * walk the fields in declaration order.
 */
package app.lostcard;

import android.os.Bundle;

import androidx.navigation.NavDirections;
import androidx.privacysandbox.ads.adservices.java.internal.a_2;

import kotlin.jvm.internal.Intrinsics;

public final class ActionLostCardDetailToLostCardBankComplete implements NavDirections {
   /**
    * This is the first field and the first key, and it also seeds hashCode, so a null showType
    * makes hashCode throw.
    */
   public final String showType;
   public final String cardNum;
   public final String crdGdsTypNm;
   public final String robLsYn;
   public final String rpmStsCd;
   public final String rpmProssStsCd;
   public final String crdRegDtti;

   /**
    * The values are stored unchecked. A null passed here shows up only later: as an
    * IllegalArgumentException if LostCardBankCompleteArgs.fromBundle reads the Bundle, or as a
    * NullPointerException in hashCode for showType or crdRegDtti.
    */
   public ActionLostCardDetailToLostCardBankComplete(String showType,
                                                     String cardNum,
                                                     String crdGdsTypNm,
                                                     String robLsYn,
                                                     String rpmStsCd,
                                                     String rpmProssStsCd,
                                                     String crdRegDtti) {
      this.showType = showType;
      this.cardNum = cardNum;
      this.crdGdsTypNm = crdGdsTypNm;
      this.robLsYn = robLsYn;
      this.rpmStsCd = rpmStsCd;
      this.rpmProssStsCd = rpmProssStsCd;
      this.crdRegDtti = crdRegDtti;
   }

   @Override
   public final boolean equals(Object other) {
      // Only an instance of this exact final class can be equal. showType is compared first, then
      // the others in declaration order, and the first mismatch returns false. Nulls compare equal
      // to nulls.
      if (this == other) {
         return true;
      } else if (!(other instanceof ActionLostCardDetailToLostCardBankComplete)) {
         return false;
      } else {
         ActionLostCardDetailToLostCardBankComplete that = (ActionLostCardDetailToLostCardBankComplete)other;
         if (!Intrinsics.areEqual(this.showType, that.showType)) {
            return false;
         } else if (!Intrinsics.areEqual(this.cardNum, that.cardNum)) {
            return false;
         } else if (!Intrinsics.areEqual(this.crdGdsTypNm, that.crdGdsTypNm)) {
            return false;
         } else if (!Intrinsics.areEqual(this.robLsYn, that.robLsYn)) {
            return false;
         } else if (!Intrinsics.areEqual(this.rpmStsCd, that.rpmStsCd)) {
            return false;
         } else if (!Intrinsics.areEqual(this.rpmProssStsCd, that.rpmProssStsCd)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.crdRegDtti, that.crdRegDtti);
         }
      }
   }

   @Override
   public final int getActionId() {
      // Fixed action id for the NavController. Changing it without changing the graph breaks this
      // navigation.
      return 2131361927;
   }

   @Override
   public final Bundle getArguments() {
      // A new Bundle is built on each call, so changes a caller makes to it do not reach this
      // object. Null values are kept under their keys rather than dropped.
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
      // The hash starts from showType.hashCode() * 31 and threads through a_2.b once for each of
      // the next five fields with 31. crdRegDtti.hashCode() is added at the end.
      int result = a_2.b(
         a_2.b(
            a_2.b(
               a_2.b(
                  a_2.b(this.showType.hashCode() * 31, 31, this.cardNum),
                  31, this.crdGdsTypNm),
               31, this.robLsYn),
            31, this.rpmStsCd),
         31, this.rpmProssStsCd);
      return this.crdRegDtti.hashCode() + result;
   }

   @Override
   public final String toString() {
      // The label uses fragment names instead of this class name.
      StringBuilder builder = new StringBuilder();
      builder.append("ActionLostCardDetailFragmentToLostCardBankCompleteFragment(showType=");
      builder.append(this.showType);
      builder.append(", cardNum=");
      builder.append(this.cardNum);
      builder.append(", crdGdsTypNm=");
      builder.append(this.crdGdsTypNm);
      builder.append(", robLsYn=");
      builder.append(this.robLsYn);
      builder.append(", rpmStsCd=");
      builder.append(this.rpmStsCd);
      builder.append(", rpmProssStsCd=");
      builder.append(this.rpmProssStsCd);
      builder.append(", crdRegDtti=");
      return androidx.privacysandbox.ads.adservices.java.internal.a_2.k(builder, this.crdRegDtti, ")");
   }
}
