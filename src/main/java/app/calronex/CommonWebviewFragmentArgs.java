/*
 * Carries the three string arguments of the common web view screen and rebuilds them from a
 * navigation Bundle. fromBundle validates purchaseType, url and params in that order and throws
 * IllegalArgumentException at the first key that is absent or null. Getters exist only for url and
 * params; purchaseType is read through its public field.
 */
package app.calronex;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import com.google.android.gms.common.api.internal.y_2;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

public final class CommonWebviewFragmentArgs implements NavArgs {
   @NotNull
   public final String purchaseType;
   @NotNull
   public final String url;
   @NotNull
   public final String params;

   public CommonWebviewFragmentArgs(@NotNull String purchaseType, @NotNull String url, @NotNull String params) {
      this.purchaseType = purchaseType;
      this.url = url;
      this.params = params;
   }

   /**
    * An instance built by fromBundle always has non-null params, because a null value throws
    * there.
    */
   @NotNull
   public final String getParams() {
      return this.params;
   }

   @NotNull
   public final String getUrl() {
      return this.url;
   }

   @JvmStatic
   @NotNull
   public static final CommonWebviewFragmentArgs fromBundle(@NotNull Bundle bundle) {
      // Only the first key goes through this check; the later keys use containsKey directly, and
      // both paths throw the same missing-argument error.
      if (!y_2.t(bundle, "bundle", CommonWebviewFragmentArgs.class, "purchaseType")) {
         throw new IllegalArgumentException("Required argument \"purchaseType\" is missing and does not have an android:defaultValue");
      } else {
         String purchaseType = bundle.getString("purchaseType");
         if (purchaseType == null) {
            throw new IllegalArgumentException("Argument \"purchaseType\" is marked as non-null but was passed a null value.");
         } else if (!bundle.containsKey("url")) {
            throw new IllegalArgumentException("Required argument \"url\" is missing and does not have an android:defaultValue");
         } else {
            String url = bundle.getString("url");
            if (url == null) {
               throw new IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.");
            } else if (!bundle.containsKey("params")) {
               throw new IllegalArgumentException("Required argument \"params\" is missing and does not have an android:defaultValue");
            } else {
               String params = bundle.getString("params");
               if (params == null) {
                  throw new IllegalArgumentException("Argument \"params\" is marked as non-null but was passed a null value.");
               } else {
                  return new CommonWebviewFragmentArgs(purchaseType, url, params);
               }
            }
         }
      }
   }

   @NotNull
   @Override
   public final String toString() {
      // The prefix and the first two fields are appended here; params and the closing text are
      // handed to a helper.
      StringBuilder builder = new StringBuilder("CommonWebviewFragmentArgs(purchaseType=").append(this.purchaseType).append(", url=").append(this.url).append(", params=");
      return androidx.privacysandbox.ads.adservices.java.internal.a_2.k(builder, this.params, ")");
   }

   @Override
   public final int hashCode() {
      // purchaseType's hash is scaled by 31 and passed to a helper with 31 and url, then params'
      // hash is added, so all three fields that equals compares feed the result.
      int partial = androidx.privacysandbox.ads.adservices.java.internal.a_2.b(this.purchaseType.hashCode() * 31, 31, this.url);
      return this.params.hashCode() + partial;
   }

   @Override
   public final boolean equals(Object it) {
      if (this == it) {
         return true;
      } else if (!(it instanceof CommonWebviewFragmentArgs)) {
         return false;
      } else {
         CommonWebviewFragmentArgs other = (CommonWebviewFragmentArgs) it;
         // Returns false at the first field that differs.
         if (!Intrinsics.areEqual(this.purchaseType, other.purchaseType)) {
            return false;
         } else if (!Intrinsics.areEqual(this.url, other.url)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.params, other.params);
         }
      }
   }
}
