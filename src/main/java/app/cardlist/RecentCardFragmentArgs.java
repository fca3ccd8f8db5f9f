/*
 * Holds the single required position argument of the recent-use destination and rebuilds it from a
 * navigation Bundle. Equality and hash code depend only on position.
 */
package app.cardlist;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import com.google.android.gms.common.api.internal.y_2;

import kotlin.jvm.JvmStatic;

import org.jetbrains.annotations.NotNull;

public final class RecentCardFragmentArgs implements NavArgs {
    public final int position;

    public RecentCardFragmentArgs(int position) {
        this.position = position;
    }

    @JvmStatic
    @NotNull
    public static final RecentCardFragmentArgs fromBundle(@NotNull Bundle bundle) {
        // When y_2.t returns false, the argument counts as missing and IllegalArgumentException is
        // thrown; no default value is used.
        if (!y_2.t(bundle, "bundle", RecentCardFragmentArgs.class, "position")) {
            throw new IllegalArgumentException("Required argument \"position\" is missing and does not have an android:defaultValue");
        }
        int value = bundle.getInt("position");
        return new RecentCardFragmentArgs(value);
    }

    @Override
    public boolean equals(Object other) {
        return this == other || ((other instanceof RecentCardFragmentArgs) && this.position == ((RecentCardFragmentArgs) other).position);
    }

    @Override
    public int hashCode() {
        // The position itself is the hash, consistent with equals comparing only position.
        return this.position;
    }

    @Override
    @NotNull
    public String toString() {
        return "MainCardUseRecentFragmentArgs(position=" + this.position + ")";
    }
}
