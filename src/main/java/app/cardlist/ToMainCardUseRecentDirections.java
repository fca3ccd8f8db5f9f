/*
 * Navigation arguments holding one int position for a fixed action id. Equality, hashing and the
 * Bundle all rest on that single value.
 */
package app.cardlist;

import android.os.Bundle;

import androidx.navigation.NavDirections;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class ToMainCardUseRecentDirections implements NavDirections {
    public final int position;

    public ToMainCardUseRecentDirections(int position) {
        this.position = position;
    }

    public int getActionId() {
        return 2131361957;
    }

    @NotNull
    public Bundle getArguments() {
        final Bundle bundle = new Bundle();
        // Stored with putInt under "position", so the receiver must read it as an int. Any int,
        // negative included, passes through unchecked.
        bundle.putInt("position", this.position);
        return bundle;
    }

    @NotNull
    public String toString() {
        return com.google.android.gms.common.api.internal.y_2.i(new StringBuilder("ActionMainCardListFragmentToMainCardUseRecentFragment(position="),
                this.position, ")");
    }

    public boolean equals(@Nullable final Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ToMainCardUseRecentDirections)) {
            return false;
        }
        return this.position == ((ToMainCardUseRecentDirections)obj).position;
    }

    public int hashCode() {
        // Integer.hashCode returns the value itself, so position 3 hashes to 3, consistent with
        // equals on position.
        return Integer.hashCode(this.position);
    }
}
