/*
 * Navigation arguments holding one string, wayFrom, with a Bundle factory that requires it to be
 * present and non-null. fromBundle hands the bundle, its name, this class and the key to y_2.t and
 * throws IllegalArgumentException when that returns false. It then reads the string and throws
 * again if it is null. equals, hashCode and toString depend only on wayFrom.
 */
package app.zalbenix.childdiscount;

import android.os.Bundle;

import androidx.navigation.NavArgs;

import kotlin.jvm.JvmStatic;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class ChildDiscountCancelFragmentArgs implements NavArgs {

    public final String wayFrom;

    public ChildDiscountCancelFragmentArgs(String str) {
        this.wayFrom = str;
    }

    @JvmStatic
    @NotNull
    public static final ChildDiscountCancelFragmentArgs fromBundle(@NotNull Bundle bundle) {
        if (!com.google.android.gms.common.api.internal.y_2.t(bundle, "bundle", ChildDiscountCancelFragmentArgs.class, "wayFrom")) {
            throw new IllegalArgumentException("Required argument \"wayFrom\" is missing and does not have an android:defaultValue");
        }
        String string = bundle.getString("wayFrom");
        // A key that is present but holds null passes the first check and is rejected here.
        if (string == null) {
            throw new IllegalArgumentException("Argument \"wayFrom\" is marked as non-null but was passed a null value.");
        }
        return new ChildDiscountCancelFragmentArgs(string);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChildDiscountCancelFragmentArgs)) {
            return false;
        }
        ChildDiscountCancelFragmentArgs childDiscountCancelFragmentArgs = (ChildDiscountCancelFragmentArgs) obj;
        return !Intrinsics.areEqual(this.wayFrom, childDiscountCancelFragmentArgs.wayFrom) ? false : true;
    }

    @Override
    public final int hashCode() {
        // fromBundle yields a non-null value, but the public constructor does not check, so a null
        // passed to it directly would throw here.
        return this.wayFrom.hashCode();
    }

    @Override
    public final String toString() {
        return androidx.privacysandbox.ads.adservices.java.internal.a_2.k(new StringBuilder("ChildDiscountCancelFragmentArgs(wayFrom="), this.wayFrom, ")");
    }
}
