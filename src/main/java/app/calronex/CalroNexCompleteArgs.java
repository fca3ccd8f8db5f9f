/*
 * Rebuilds the complete screen's single string argument from a navigation Bundle and gives it
 * value semantics, with equals, hashCode and toString all based on chargAmt.
 */
package app.calronex;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import com.google.android.gms.common.api.internal.y_2;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

/**
 * Arguments for the charge complete screen. chargAmt is a string, read under the same key that
 * ActionToCalroNexComplete writes.
 */
public final class CalroNexCompleteArgs implements NavArgs {
   @NotNull
   public final String chargAmt;

   public CalroNexCompleteArgs(@NotNull String chargAmt) {
      this.chargAmt = chargAmt;
   }

   @JvmStatic
   @NotNull
   public static final CalroNexCompleteArgs fromBundle(@NotNull Bundle bundle) {
      // If this presence check fails, the error is thrown before the value is read, so a Bundle
      // without the key never produces an instance.
      if (!y_2.t(bundle, "bundle", CalroNexCompleteArgs.class, "chargAmt")) {
         throw new IllegalArgumentException("Required argument \"chargAmt\" is missing and does not have an android:defaultValue");
      } else {
         String chargAmt = bundle.getString("chargAmt");
         // Also catches a key that exists but maps to null or to a non-String value, since
         // Bundle.getString returns null when the stored type differs.
         if (chargAmt == null) {
            throw new IllegalArgumentException("Argument \"chargAmt\" is marked as non-null but was passed a null value.");
         } else {
            return new CalroNexCompleteArgs(chargAmt);
         }
      }
   }

   @NotNull
   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("CalroNexCompleteArgs(chargAmt=");
      return androidx.privacysandbox.ads.adservices.java.internal.a_2.k(builder, this.chargAmt, ")");
   }

   @Override
   public final int hashCode() {
      // Matches equals, which compares chargAmt alone, so two args with the same amount text hash
      // and compare as equal.
      return this.chargAmt.hashCode();
   }

   @Override
   public final boolean equals(Object it) {
      if (this == it) {
         return true;
      } else if (!(it instanceof CalroNexCompleteArgs)) {
         return false;
      } else {
         CalroNexCompleteArgs other = (CalroNexCompleteArgs) it;
         return Intrinsics.areEqual(this.chargAmt, other.chargAmt);
      }
   }
}
