/*
 * Rebuilds and holds the seven string arguments of a navigation destination from a Bundle, with
 * cardNum checked first and robLsRegDt last. fromBundle throws IllegalArgumentException for the
 * first key that is missing or holds null, and otherwise returns an object whose fields never
 * change. ActionLostCardBankCompleteToLostCardDetail writes these same seven keys. equals,
 * hashCode and toString cover every field in declaration order.
 */
package app.lostcard;

import android.os.Bundle;

import androidx.navigation.NavArgs;
import androidx.privacysandbox.ads.adservices.java.internal.a_2;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class LostCardBankDetailArgs implements NavArgs {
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
    * Required like the other fields even though ActionLostCardBankCompleteToLostCardDetail always
    * sends it as an empty string. An empty value passes every check in fromBundle.
    */
   @NotNull
   public final String robLsRegDt;

   /**
    * Stores the values without checking them. fromBundle is the only path shown here that
    * guarantees they are non-null.
    */
   public LostCardBankDetailArgs(@NotNull String cardNum,
                                 @NotNull String crdGdsTypNm,
                                 @NotNull String robLsYn,
                                 @NotNull String rpmStsCd,
                                 @NotNull String rpmProssStsCd,
                                 @NotNull String crdRegDtti,
                                 @NotNull String robLsRegDt) {
      this.cardNum = cardNum;
      this.crdGdsTypNm = crdGdsTypNm;
      this.robLsYn = robLsYn;
      this.rpmStsCd = rpmStsCd;
      this.rpmProssStsCd = rpmProssStsCd;
      this.crdRegDtti = crdRegDtti;
      this.robLsRegDt = robLsRegDt;
   }

   @JvmStatic
   @NotNull
   public static final LostCardBankDetailArgs fromBundle(@NotNull Bundle bundle) {
      // Checks the bundle, sets its class loader and tests for the first key
      String cardNum;
      // A false result means the cardNum key is missing. With no default value, the method throws
      // before reading any other key.
      if (com.google.android.gms.common.api.internal.y_2.t(bundle, "bundle", LostCardBankDetailArgs.class, "cardNum")) {
         cardNum = bundle.getString("cardNum");
         // A key that holds null, or a value that is not a String, reaches this branch, because
         // getString returns null in both cases.
         if (cardNum == null) {
            throw new IllegalArgumentException("Argument \"cardNum\" is marked as non-null but was passed a null value.");
         }
      } else {
         throw new IllegalArgumentException("Required argument \"cardNum\" is missing and does not have an android:defaultValue");
      }

      String crdGdsTypNm;
      // Each later key follows the same two-step test. For example, a Bundle that has cardNum but
      // lacks crdGdsTypNm throws the crdGdsTypNm missing-key message, and robLsYn onward is never
      // read.
      if (bundle.containsKey("crdGdsTypNm")) {
         crdGdsTypNm = bundle.getString("crdGdsTypNm");
         if (crdGdsTypNm == null) {
            throw new IllegalArgumentException("Argument \"crdGdsTypNm\" is marked as non-null but was passed a null value.");
         }
      } else {
         throw new IllegalArgumentException("Required argument \"crdGdsTypNm\" is missing and does not have an android:defaultValue");
      }

      String robLsYn;
      if (bundle.containsKey("robLsYn")) {
         robLsYn = bundle.getString("robLsYn");
         if (robLsYn == null) {
            throw new IllegalArgumentException("Argument \"robLsYn\" is marked as non-null but was passed a null value.");
         }
      } else {
         throw new IllegalArgumentException("Required argument \"robLsYn\" is missing and does not have an android:defaultValue");
      }

      String rpmStsCd;
      if (bundle.containsKey("rpmStsCd")) {
         rpmStsCd = bundle.getString("rpmStsCd");
         if (rpmStsCd == null) {
            throw new IllegalArgumentException("Argument \"rpmStsCd\" is marked as non-null but was passed a null value.");
         }
      } else {
         throw new IllegalArgumentException("Required argument \"rpmStsCd\" is missing and does not have an android:defaultValue");
      }

      String rpmProssStsCd;
      if (bundle.containsKey("rpmProssStsCd")) {
         rpmProssStsCd = bundle.getString("rpmProssStsCd");
         if (rpmProssStsCd == null) {
            throw new IllegalArgumentException("Argument \"rpmProssStsCd\" is marked as non-null but was passed a null value.");
         }
      } else {
         throw new IllegalArgumentException("Required argument \"rpmProssStsCd\" is missing and does not have an android:defaultValue");
      }

      String crdRegDtti;
      if (bundle.containsKey("crdRegDtti")) {
         crdRegDtti = bundle.getString("crdRegDtti");
         if (crdRegDtti == null) {
            throw new IllegalArgumentException("Argument \"crdRegDtti\" is marked as non-null but was passed a null value.");
         }
      } else {
         throw new IllegalArgumentException("Required argument \"crdRegDtti\" is missing and does not have an android:defaultValue");
      }

      String robLsRegDt;
      // robLsRegDt is the last check, so it is reported only when the six keys before it are all
      // present and non-null.
      if (bundle.containsKey("robLsRegDt")) {
         robLsRegDt = bundle.getString("robLsRegDt");
         if (robLsRegDt == null) {
            throw new IllegalArgumentException("Argument \"robLsRegDt\" is marked as non-null but was passed a null value.");
         }
      } else {
         throw new IllegalArgumentException("Required argument \"robLsRegDt\" is missing and does not have an android:defaultValue");
      }

      // The arguments are passed in declaration order. Reordering them would silently swap fields,
      // since they are all Strings.
      return new LostCardBankDetailArgs(
         cardNum, crdGdsTypNm, robLsYn, rpmStsCd, rpmProssStsCd, crdRegDtti, robLsRegDt
      );
   }

   @Override
   public final boolean equals(Object other) {
      // The other object must be this exact final class. Fields are compared from cardNum through
      // robLsRegDt, and the first difference returns false.
      if (this == other) {
         return true;
      } else if (!(other instanceof LostCardBankDetailArgs)) {
         return false;
      } else {
         LostCardBankDetailArgs that = (LostCardBankDetailArgs)other;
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
   public final int hashCode() {
      // cardNum.hashCode() * 31 is the seed. The five middle fields are passed with 31 through
      // nested a_2.b calls, and robLsRegDt.hashCode() is added at the end. A null cardNum or
      // robLsRegDt makes this throw.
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
      StringBuilder builder = new StringBuilder();
      // The label names a fragment's args rather than this class.
      builder.append("LostCardBankDetailFragmentArgs(cardNum=");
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
