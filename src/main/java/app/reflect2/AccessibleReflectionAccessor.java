/*
 * Gson ReflectionAccessor that makes any field, method or constructor it receives reachable by
 * calling setAccessible(true) on it.
 */
package app.reflect2;

import com.google.gson.internal.reflect.ReflectionAccessor;

import java.lang.reflect.AccessibleObject;

public final class AccessibleReflectionAccessor extends ReflectionAccessor {
    @Override
    public final void makeAccessible(AccessibleObject accessibleObject) {
        accessibleObject.setAccessible(true);
    }
}
