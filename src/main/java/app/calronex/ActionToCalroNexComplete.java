/*
 * Describes one navigation step to the charge complete screen: getActionId names the action and
 * getArguments packs the amount into a Bundle that CalroNexCompleteArgs.fromBundle later unpacks.
 * Equality and hashing depend on the amount alone.
 */
package app.calronex;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import org.jetbrains.annotations.NotNull;

import kotlin.jvm.internal.Intrinsics;

/**
 * Navigation action that carries the charged amount as a string under the key chargAmt.
 * CalroNexCompleteArgs reads that exact key.
 */
public final class ActionToCalroNexComplete implements NavDirections {
   @NotNull
   public final String chargAmt;

   public ActionToCalroNexComplete(@NotNull String chargAmt) {
      this.chargAmt = chargAmt;
   }

   @Override
   public final int getActionId() {
      return 2131361882;
   }

   @NotNull
   @Override
   public final Bundle getArguments() {
      // A new Bundle is built on every call, so a caller that edits the returned Bundle does not
      // change this action or later results.
      Bundle bundle = new Bundle();
      bundle.putString("chargAmt", this.chargAmt);
      return bundle;
   }

   @NotNull
   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder("ActionCommonWebviewFragmentToCalroNexComplete(chargAmt=");
      return androidx.privacysandbox.ads.adservices.java.internal.a_2.k(builder, this.chargAmt, ")");
   }

   @Override
   public final int hashCode() {
      // Consistent with equals, which compares only chargAmt.
      return this.chargAmt.hashCode();
   }

   @Override
   public final boolean equals(Object it) {
      if (this == it) {
         return true;
      } else if (!(it instanceof ActionToCalroNexComplete)) {
         return false;
      } else {
         ActionToCalroNexComplete other = (ActionToCalroNexComplete) it;
         // Intrinsics.areEqual treats two nulls as equal and otherwise delegates to equals.
         return Intrinsics.areEqual(this.chargAmt, other.chargAmt);
      }
   }
}
