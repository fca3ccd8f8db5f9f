/*
 * Holds the one required navigation argument, agreeType, and rebuilds it from a Bundle. A missing
 * key or a null value is rejected with IllegalArgumentException. Equality, hashing and toString
 * all depend only on that string.
 */
package app.nfc.callback;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import com.google.android.gms.common.api.internal.y_2;

import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class AgreeDetailPageFragmentArgs implements NavArgs {
   public final String agreeType;

   public AgreeDetailPageFragmentArgs(@NotNull String agreeType) {
      this.agreeType = agreeType;
   }

   @JvmStatic
   @NotNull
   public static final AgreeDetailPageFragmentArgs fromBundle(@NotNull Bundle bundle) {
      // 필수 인자 "agreeType"가 번들에 있는지 확인
      if (y_2.t(bundle, "bundle", AgreeDetailPageFragmentArgs.class, "agreeType")) {
         String agreeType = bundle.getString("agreeType");
         // A key that is present but maps to null still fails, because the argument is declared
         // non-null.
         if (agreeType != null) {
            return new AgreeDetailPageFragmentArgs(agreeType);
         } else {
            throw new IllegalArgumentException("Argument \"agreeType\" is marked as non-null but was passed a null value.");
         }
      } else {
         throw new IllegalArgumentException("Required argument \"agreeType\" is missing and does not have an android:defaultValue");
      }
   }

   @NotNull
   @Override
   public final String toString() {
      return "AgreeDetailPageFragmentArgs(agreeType=" + this.agreeType + ")";
   }

   @Override
   public final int hashCode() {
      // Needs a non-null agreeType, which fromBundle ensures before it constructs an instance.
      return this.agreeType.hashCode();
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof AgreeDetailPageFragmentArgs)) {
         return false;
      } else {
         AgreeDetailPageFragmentArgs that = (AgreeDetailPageFragmentArgs)other;
         // Intrinsics.areEqual compares with equals and treats two nulls as equal, so null on
         // either side does not throw.
         return Intrinsics.areEqual(this.agreeType, that.agreeType);
      }
   }
}
