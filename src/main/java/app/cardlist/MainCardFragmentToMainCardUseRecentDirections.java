/*
 * Carries one int, position, as the argument of the Navigation action from the card list to the
 * recent-use screen. NavController.navigate reads the action id and the Bundle from an instance.
 * The value is final and is stored without a range check.
 */
package app.cardlist;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.navigation.NavDirections;

import com.torbelio.cashbeecharge.R;

public final class MainCardFragmentToMainCardUseRecentDirections implements NavDirections {
    public final int position;

    public MainCardFragmentToMainCardUseRecentDirections(int position) {
        this.position = position;
    }

    @Override
    @NonNull
    public Bundle getArguments() {
        Bundle __result = new Bundle();
        // Written with putInt, so the recent-use screen must read "position" as an int.
        __result.putInt("position", this.position);
        return __result;
    }

    @Override
    public final int getActionId() {
        return R.id.action_mainCardFragment_to_mainCardUseRecentFragment;
    }

    @Override
    public boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        MainCardFragmentToMainCardUseRecentDirections that = (MainCardFragmentToMainCardUseRecentDirections) object;
        if (position != that.position) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // The position is used as its own hash: position 3 hashes to 3, which matches equals
        // because both use only position.
        int result = position;
        return result;
    }

    @Override
    public String toString() {
        return "ActionMainCardFragmentToMainCardUseRecentFragment(" + "position=" + position + ")";
    }
}
