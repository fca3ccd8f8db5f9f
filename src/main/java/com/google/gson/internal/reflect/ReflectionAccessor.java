package com.google.gson.internal.reflect;

import java.lang.reflect.AccessibleObject;

/**
 * Makes fields, methods and constructors accessible for reflective use; subclasses choose how.
 */
public abstract class ReflectionAccessor {
    public abstract void makeAccessible(AccessibleObject accessibleObject);
}
