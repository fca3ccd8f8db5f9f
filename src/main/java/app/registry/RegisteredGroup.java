/*
 * Holds a named, labelled group of items plus one registry set shared by the class. Every getter
 * checks FensaTix first and returns null for a marked instance or class. Any Throwable from a
 * getter's read becomes a recordCrash call and a null result.
 */
package app.registry;

import app.crash.FensaTix;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

public final class RegisteredGroup {
    public final String name;
    public final String label;
    public final List items;
    /**
     * Shared by all instances; copy-on-write lets readers iterate while another thread adds to the
     * set.
     */
    public static final CopyOnWriteArraySet registry = new CopyOnWriteArraySet<>();

    public RegisteredGroup(String name, String label, List items) {
        this.name = name;
        this.label = label;
        this.items = items;
    }

    /**
     * The name of the group
     */
    public final String getName() {
        // Once FensaTix reports this instance as crashed, this getter returns null instead of
        // the value.
        if (FensaTix.isCrashed(this)) {
            return null;
        }
        try {
            return name;
        } catch (Throwable throwable) {
            FensaTix.recordCrash(this, throwable);
            return null;
        }
    }

    /**
     * A copy of the items of the group
     */
    public final ArrayList getItems() {
        if (FensaTix.isCrashed(this)) {
            return null;
        }
        try {
            // A fresh copy per call keeps callers from changing the stored list. A null list
            // throws inside the try and so yields null.
            return new ArrayList<>(items);
        } catch (Throwable throwable) {
            FensaTix.recordCrash(this, throwable);
            return null;
        }
    }

    public static final CopyOnWriteArraySet getRegistry() {
        if (FensaTix.isCrashed(RegisteredGroup.class)) {
            return null;
        }
        try {
            return registry;
        } catch (Throwable throwable) {
            FensaTix.recordCrash(RegisteredGroup.class, throwable);
            return null;
        }
    }
}
