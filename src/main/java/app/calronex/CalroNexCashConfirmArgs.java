/*
 * Holds the five arguments of the cash confirm screen and rebuilds them from a navigation Bundle.
 * fromBundle checks the keys in a fixed order (purchaseType, chargeAmt, feeAmt, feeRate, feeInfo)
 * and throws at the first one that is absent or null, so a partly filled Bundle never yields an
 * instance. Equality and hashing cover all five fields.
 */
package app.calronex;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.navigation.NavArgs;

import com.google.android.gms.common.api.internal.y_2;
import com.torbelio.cashbeecharge.model.MchtFeeInfListModel;

import java.io.Serializable;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class CalroNexCashConfirmArgs implements NavArgs {
   @NotNull
   public final String purchaseType;

   /**
    * Read with Bundle.getInt, so it holds whatever int the sender stored; nothing here checks its
    * range or sign.
    */
   public final int chargeAmt;

   public final int feeAmt;
   @NotNull
   public final String feeRate;

   /**
    * Fee model for the merchant; CalroNexConfirmClickListener reads merchant numbers and a key
    * value from this same model type.
    */
   @NotNull
   public final MchtFeeInfListModel feeInfo;

   public CalroNexCashConfirmArgs(@NotNull String purchaseType, int chargeAmt, int feeAmt, @NotNull String feeRate, @NotNull MchtFeeInfListModel feeInfo) {
      this.purchaseType = purchaseType;
      this.chargeAmt = chargeAmt;
      this.feeAmt = feeAmt;
      this.feeRate = feeRate;
      this.feeInfo = feeInfo;
   }

   @JvmStatic
   @NotNull
   public static final CalroNexCashConfirmArgs fromBundle(@NotNull Bundle bundle) {
      // When this check fails, the missing-argument error is thrown before any value is read from
      // the Bundle.
      if (!y_2.t(bundle, "bundle", CalroNexCashConfirmArgs.class, "purchaseType")) {
         throw new IllegalArgumentException("Required argument \"purchaseType\" is missing and does not have an android:defaultValue");
      } else {
         String purchaseType = bundle.getString("purchaseType");
         if (purchaseType == null) {
            throw new IllegalArgumentException("Argument \"purchaseType\" is marked as non-null but was passed a null value.");
         } else if (!bundle.containsKey("chargeAmt")) {
            throw new IllegalArgumentException("Required argument \"chargeAmt\" is missing and does not have an android:defaultValue");
         } else {
            int chargeAmt = bundle.getInt("chargeAmt");
            if (!bundle.containsKey("feeAmt")) {
               throw new IllegalArgumentException("Required argument \"feeAmt\" is missing and does not have an android:defaultValue");
            } else {
               int feeAmt = bundle.getInt("feeAmt");
               if (!bundle.containsKey("feeRate")) {
                  throw new IllegalArgumentException("Required argument \"feeRate\" is missing and does not have an android:defaultValue");
               } else {
                  String feeRate = bundle.getString("feeRate");
                  if (feeRate == null) {
                     throw new IllegalArgumentException("Argument \"feeRate\" is marked as non-null but was passed a null value.");
                  } else if (!bundle.containsKey("feeInfo")) {
                     throw new IllegalArgumentException("Required argument \"feeInfo\" is missing and does not have an android:defaultValue");
                  } else if (!Parcelable.class.isAssignableFrom(MchtFeeInfListModel.class) && !Serializable.class.isAssignableFrom(MchtFeeInfListModel.class)) {
                     throw new UnsupportedOperationException(MchtFeeInfListModel.class.getName() + " must implement Parcelable or Serializable or must be an Enum.");
                  } else {
                     // Bundle.get returns the raw stored object and the cast assumes a
                     // MchtFeeInfListModel; a value of another type raises ClassCastException
                     // here.
                     MchtFeeInfListModel feeInfo = (MchtFeeInfListModel) bundle.get("feeInfo");
                     // A key that is present but mapped to null still fails, as with the string
                     // arguments.
                     if (feeInfo == null) {
                        throw new IllegalArgumentException("Argument \"feeInfo\" is marked as non-null but was passed a null value.");
                     } else {
                        return new CalroNexCashConfirmArgs(purchaseType, chargeAmt, feeAmt, feeRate, feeInfo);
                     }
                  }
               }
            }
         }
      }
   }

   @NotNull
   @Override
   public final String toString() {
      return "CalroNexCashConfirmArgs(purchaseType=" + this.purchaseType + ", chargeAmt=" + this.chargeAmt + ", feeAmt=" + this.feeAmt + ", feeRate=" + this.feeRate + ", feeInfo=" + this.feeInfo + ")";
   }

   @Override
   public final int hashCode() {
      // purchaseType, chargeAmt and feeAmt are folded with the multiplier 31 and int overflow
      // wraps; that partial value, 31 and feeRate go to a helper, and feeInfo's hash is added
      // last.
      int partial = androidx.privacysandbox.ads.adservices.java.internal.a_2.b(((this.purchaseType.hashCode() * 31 + this.chargeAmt) * 31 + this.feeAmt) * 31,
              31, this.feeRate);
      return this.feeInfo.hashCode() + partial;
   }

   @Override
   public final boolean equals(Object it) {
      if (this == it) {
         return true;
      } else if (!(it instanceof CalroNexCashConfirmArgs)) {
         return false;
      } else {
         CalroNexCashConfirmArgs other = (CalroNexCashConfirmArgs) it;
         // Fields are compared in declaration order and the first mismatch returns false; the two
         // ints use ==, the rest Intrinsics.areEqual.
         if (!Intrinsics.areEqual(this.purchaseType, other.purchaseType)) {
            return false;
         } else if (this.chargeAmt != other.chargeAmt) {
            return false;
         } else if (this.feeAmt != other.feeAmt) {
            return false;
         } else if (!Intrinsics.areEqual(this.feeRate, other.feeRate)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.feeInfo, other.feeInfo);
         }
      }
   }
}
