/*
 * Carries the card values for one navigation action and adds a seventh argument, robLsRegDt, which
 * the constructor always sets to an empty string. getArguments writes all seven under the keys
 * that LostCardBankDetailArgs.fromBundle requires. A Bundle built here therefore passes that
 * method's presence and non-null checks, provided the six passed-in values are non-null. equals,
 * hashCode and toString all cover the seven fields.
 */
package app.lostcard;

import android.os.Bundle;

import androidx.navigation.NavDirections;
import androidx.privacysandbox.ads.adservices.java.internal.a_2;

import kotlin.jvm.internal.Intrinsics;

public final class ActionLostCardBankCompleteToLostCardDetail implements NavDirections {
   public final String cardNum;
   public final String crdRegDtti;
   public final String crdGdsTypNm;
   public final String rpmStsCd;
   public final String robLsYn;
   public final String rpmProssStsCd;
   /**
    * This field is not a constructor parameter. Fixing it to "" means it is never null, so the
    * direct hashCode() call below cannot fail on it.
    */
   public final String robLsRegDt;

   /**
    * The parameter order differs from the field order: crdRegDtti is the second field but the last
    * parameter. Call sites must follow this signature, not the field list.
    */
   public ActionLostCardBankCompleteToLostCardDetail(String cardNum,
                                                     String crdGdsTypNm,
                                                     String robLsYn,
                                                     String rpmStsCd,
                                                     String rpmProssStsCd,
                                                     String crdRegDtti) {
      this.cardNum = cardNum;
      this.crdGdsTypNm = crdGdsTypNm;
      this.robLsYn = robLsYn;
      this.rpmStsCd = rpmStsCd;
      this.rpmProssStsCd = rpmProssStsCd;
      this.crdRegDtti = crdRegDtti;
      this.robLsRegDt = "";
   }

   @Override
   public final boolean equals(Object other) {
      // Fields are compared in constructor order and robLsRegDt comes last. Every instance holds
      // "" there, so in practice equality depends only on the six passed-in values.
      if (this == other) {
         return true;
      } else if (!(other instanceof ActionLostCardBankCompleteToLostCardDetail)) {
         return false;
      } else {
         ActionLostCardBankCompleteToLostCardDetail that = (ActionLostCardBankCompleteToLostCardDetail)other;
         if (!Intrinsics.areEqual(this.cardNum, that.cardNum)) {
            return false;
         } else if (!Intrinsics.areEqual(this.crdGdsTypNm, that.crdGdsTypNm)) {
            return false;
         } else if (!Intrinsics.areEqual(this.robLsYn, that.robLsYn)) {
            return false;
         } else if (!Intrinsics.areEqual(this.rpmStsCd, that.rpmStsCd)) {
            return false;
         } else if (!Intrinsics.areEqual(this.rpmProssStsCd, that.rpmProssStsCd)) {
            return false;
         } else if (!Intrinsics.areEqual(this.crdRegDtti, that.crdRegDtti)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.robLsRegDt, that.robLsRegDt);
         }
      }
   }

   @Override
   public final int getActionId() {
      // Fixed action id that the NavController resolves. It has no link to the argument keys
      // below.
      return 2131361919;
   }

   @Override
   public final Bundle getArguments() {
      // Every key is written, robLsRegDt included, even when a value is null. For example, a null
      // cardNum gives a Bundle where containsKey("cardNum") is true but getString returns null,
      // and LostCardBankDetailArgs.fromBundle rejects that.
      Bundle bundle = new Bundle();
      bundle.putString("cardNum", this.cardNum);
      bundle.putString("crdGdsTypNm", this.crdGdsTypNm);
      bundle.putString("robLsYn", this.robLsYn);
      bundle.putString("rpmStsCd", this.rpmStsCd);
      bundle.putString("rpmProssStsCd", this.rpmProssStsCd);
      bundle.putString("crdRegDtti", this.crdRegDtti);
      bundle.putString("robLsRegDt", this.robLsRegDt);
      return bundle;
   }

   @Override
   public final int hashCode() {
      // cardNum.hashCode() * 31 is the starting value. The next five fields are passed with 31
      // through nested a_2.b calls, and robLsRegDt's hash is added last. A null cardNum throws
      // NullPointerException here.
      int result = a_2.b(
         a_2.b(
            a_2.b(
               a_2.b(
                  a_2.b(this.cardNum.hashCode() * 31, 31, this.crdGdsTypNm),
                  31, this.robLsYn),
               31, this.rpmStsCd),
            31, this.rpmProssStsCd),
         31, this.crdRegDtti);
      return this.robLsRegDt.hashCode() + result;
   }

   @Override
   public final String toString() {
      // The label names fragments rather than this class, which matters when searching logs.
      StringBuilder builder = new StringBuilder();
      builder.append("ActionLostCardBankCompleteFragmentToLostCardDetailFragment(cardNum=");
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
      builder.append(this.crdRegDtti);
      builder.append(", robLsRegDt=");
      return androidx.privacysandbox.ads.adservices.java.internal.a_2.k(builder, this.robLsRegDt, ")");
   }
}
