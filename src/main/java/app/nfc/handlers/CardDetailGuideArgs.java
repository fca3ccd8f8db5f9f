/*
 * Holds the two navigation arguments of the card detail guide screen, a string selGli and a
 * boolean wayFlag, and rebuilds them from a Bundle. fromBundle reads selGli before wayFlag and
 * throws IllegalArgumentException when either key is absent or selGli is null; equals, hashCode
 * and toString cover both fields.
 */
package app.nfc.handlers;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import com.google.android.gms.common.api.internal.y_2;

import java.util.Objects;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class CardDetailGuideArgs implements NavArgs {
  public final String selGli;

  public final boolean wayFlag;

  public CardDetailGuideArgs(String selGli, boolean wayFlag) {
    this.selGli = selGli;
    this.wayFlag = wayFlag;
  }

  @JvmStatic
  @NotNull
  public static final CardDetailGuideArgs fromBundle(@NotNull Bundle bundle) {
    String selGliValue;
    boolean wayFlagValue;
    // Both keys are required. When the y_2.t call returns false, the selGli error is thrown. A
    // present selGli without a wayFlag key skips the return and falls through to the wayFlag error
    // below.
    if (y_2.t(bundle, "bundle", CardDetailGuideArgs.class, "selGli")) {
      selGliValue = bundle.getString("selGli");
      if (selGliValue == null) {
        throw new IllegalArgumentException("Argument \"selGli\" is marked as non-null but was passed a null value.");
      }
      if (bundle.containsKey("wayFlag")) {
        wayFlagValue = bundle.getBoolean("wayFlag");
        return new CardDetailGuideArgs(selGliValue, wayFlagValue);
      }
    } else {
      throw new IllegalArgumentException("Required argument \"selGli\" is missing and does not have an android:defaultValue");
    }
    throw new IllegalArgumentException("Required argument \"wayFlag\" is missing and does not have an android:defaultValue");
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) return true;
    if (!(other instanceof CardDetailGuideArgs)) return false;
    CardDetailGuideArgs that = (CardDetailGuideArgs) other;
    if (!Objects.equals(this.selGli, that.selGli)) return false;
    return this.wayFlag == that.wayFlag;
  }

  @Override
  public final int hashCode() {
    // Combines the fields the usual way: selGli's hash times 31 plus the boolean's hash (1231 for
    // true, 1237 for false). For example, ("", true) gives 0 * 31 + 1231 = 1231.
    int result = selGli.hashCode();
    result = 31 * result + Boolean.hashCode(wayFlag);
    return result;
  }

  @Override
  public final String toString() {
    return "CardDetailGuideFragmentArgs(selGli=" + selGli + ", wayFlag=" + wayFlag + ")";
  }
}
