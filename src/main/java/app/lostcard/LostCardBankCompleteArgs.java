/*
 * Rebuilds and holds the seven string arguments a navigation destination receives, using
 * fromBundle to read them from a Bundle. Each key must be present and hold a non-null string. Keys
 * are checked in a fixed order, so the first missing or null one decides which
 * IllegalArgumentException is thrown. The built object never changes and compares, hashes and
 * prints by all seven fields in declaration order. ActionLostCardDetailToLostCardBankComplete
 * writes exactly these keys.
 */
package app.lostcard;

import android.os.Bundle;

import androidx.navigation.NavArgs;
import androidx.privacysandbox.ads.adservices.java.internal.a_2;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class LostCardBankCompleteArgs implements NavArgs {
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
    * The parameter order must match fromBundle's final call and the field order used by equals and
    * hashCode.
    */
   public LostCardBankCompleteArgs(@NotNull String showType,
                                   @NotNull String cardNum,
                                   @NotNull String crdGdsTypNm,
                                   @NotNull String robLsYn,
                                   @NotNull String rpmStsCd,
                                   @NotNull String rpmProssStsCd,
                                   @NotNull String crdRegDtti) {
      this.showType = showType;
      this.cardNum = cardNum;
      this.crdGdsTypNm = crdGdsTypNm;
      this.robLsYn = robLsYn;
      this.rpmStsCd = rpmStsCd;
      this.rpmProssStsCd = rpmProssStsCd;
      this.crdRegDtti = crdRegDtti;
   }

   @JvmStatic
   @NotNull
   public static final LostCardBankCompleteArgs fromBundle(@NotNull Bundle bundle) {
      // Checks the bundle, sets its class loader and tests for the first key
      String showType;
      // A false result means showType is absent and has no default, so the method throws instead
      // of building a partial object.
      if (com.google.android.gms.common.api.internal.y_2.t(bundle, "bundle", LostCardBankCompleteArgs.class, "showType")) {
         showType = bundle.getString("showType");
         // getString also returns null when the key holds a value that is not a String. A wrongly
         // typed entry therefore fails with the null-value message, not the missing-key message.
         if (showType == null) {
            throw new IllegalArgumentException("Argument \"showType\" is marked as non-null but was passed a null value.");
         }
      } else {
         throw new IllegalArgumentException("Required argument \"showType\" is missing and does not have an android:defaultValue");
      }

      String cardNum;
      // Worked case: a Bundle holding showType "x" but no cardNum passes the first block and
      // throws here with the cardNum missing-key message. The remaining keys are never examined.
      if (bundle.containsKey("cardNum")) {
         cardNum = bundle.getString("cardNum");
         if (cardNum == null) {
            throw new IllegalArgumentException("Argument \"cardNum\" is marked as non-null but was passed a null value.");
         }
      } else {
         throw new IllegalArgumentException("Required argument \"cardNum\" is missing and does not have an android:defaultValue");
      }

      String crdGdsTypNm;
      if (bundle.containsKey("crdGdsTypNm")) {
         crdGdsTypNm = bundle.getString("crdGdsTypNm");
         if (crdGdsTypNm == null) {
            throw new IllegalArgumentException("Argument \"crdGdsTypNm\" is marked as non-null but was passed a null value.");
         }
      } else {
         throw new IllegalArgumentException("Required argument \"crdGdsTypNm\" is missing and does not have an android:defaultValue");
      }

      String robLsYn;
      // An empty string passes this check. Only absence and null are rejected, so the content of
      // each value is left to the code that uses it.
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
      // crdRegDtti is checked last, so a Bundle missing both crdGdsTypNm and crdRegDtti reports
      // only crdGdsTypNm.
      if (bundle.containsKey("crdRegDtti")) {
         crdRegDtti = bundle.getString("crdRegDtti");
         if (crdRegDtti == null) {
            throw new IllegalArgumentException("Argument \"crdRegDtti\" is marked as non-null but was passed a null value.");
         }
      } else {
         throw new IllegalArgumentException("Required argument \"crdRegDtti\" is missing and does not have an android:defaultValue");
      }

      // Reached only when all seven values are non-null, so the instance built here meets the
      // @NotNull contract of its fields.
      return new LostCardBankCompleteArgs(
         showType, cardNum, crdGdsTypNm, robLsYn, rpmStsCd, rpmProssStsCd, crdRegDtti
      );
   }

   @Override
   public final boolean equals(Object other) {
      // Equality covers all seven fields in declaration order and returns false at the first
      // mismatch. Two Bundles holding the same strings therefore yield equal instances.
      if (this == other) {
         return true;
      } else if (!(other instanceof LostCardBankCompleteArgs)) {
         return false;
      } else {
         LostCardBankCompleteArgs that = (LostCardBankCompleteArgs)other;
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
   public final int hashCode() {
      // showType.hashCode() * 31 is the seed. a_2.b is then applied with 31 and each following
      // field, and crdRegDtti.hashCode() is added last.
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
      StringBuilder builder = new StringBuilder();
      // The printed label differs from the class name.
      builder.append("LostCardBankCompleteFragmentArgs(showType=");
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
