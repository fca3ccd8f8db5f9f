/*
 * Reports whether every Java element behind a Kotlin reflection callable has been made accessible.
 * It sorts the callable into one of five kinds: mutable property, read-only property, getter,
 * setter or function. Using ReflectionLookup, it checks the backing field, getter and setter
 * methods, or, for a function, its method, default-caller member and constructor. A missing
 * element (null) is skipped, so a callable with no Java members counts as accessible. Any other
 * kind of callable raises UnsupportedOperationException.
 */
package reflect.util;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.jvm.internal.UtilKt;

import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;

import kotlin.reflect.KCallable;
import kotlin.reflect.KFunction;
import kotlin.reflect.KMutableProperty;
import kotlin.reflect.KProperty;
import kotlin.reflect.jvm.internal.KCallableImpl;
import kotlin.reflect.jvm.internal.calls.Caller;

public abstract class ReflectionAccessChecker {
  /** Returns false as soon as one of the Java members behind the callable is not accessible. */
  public static final boolean isAccessible(KCallable<?> callable) {
    Method data;

    Intrinsics.checkNotNullParameter(callable, "<this>");
    // Every KMutableProperty is also a KProperty, so this test must come first; otherwise the
    // KProperty branch would take it and the setter would go unchecked.
    if (callable instanceof KMutableProperty) {
      KProperty property = (KProperty) callable;
      Field  javaField2  = ReflectionLookup.getJavaField(property);
      if (javaField2 != null && !javaField2.isAccessible()) {
        return false;
      }
      Method javaGetter2 = ReflectionLookup.getJavaMethod(property.getGetter());
      if (javaGetter2 != null && !javaGetter2.isAccessible()) {
        return false;
      }
      // The setter's Java method is checked as well, which the read-only branch below never does.
      Method javaSetter2 = ReflectionLookup.getJavaMethod(((KMutableProperty) callable).getSetter());
      if (javaSetter2 != null && !javaSetter2.isAccessible()) {
        return false;
      }
    } else if (callable instanceof KProperty) {
      KProperty property = (KProperty) callable;
      Field  javaField3  = ReflectionLookup.getJavaField(property);
      if (javaField3 != null && !javaField3.isAccessible()) {
        return false;
      }
      Method javaGetter3 = ReflectionLookup.getJavaMethod(property.getGetter());
      if (javaGetter3 != null && !javaGetter3.isAccessible()) {
        return false;
      }
    } else if (callable instanceof KProperty.Getter) {
      Field javaField = ReflectionLookup.getJavaField(((KProperty.Getter) callable).getProperty());
      if (javaField != null && !javaField.isAccessible()) {
        return false;
      }
      data = ReflectionLookup.getJavaMethod((KProperty.Getter) callable);
      if (data != null && !data.isAccessible()) {
        return false;
      }
    } else if (callable instanceof KMutableProperty.Setter) {
      AccessibleObject javaMember2 = ReflectionLookup.getJavaField(((KMutableProperty.Setter) callable).getProperty());
      if (javaMember2 != null && !javaMember2.isAccessible()) {
        return false;
      }
      data = ReflectionLookup.getJavaMethod((KMutableProperty.Setter) callable);
      if (data != null && !data.isAccessible()) {
        return false;
      }
    } else if (callable instanceof KFunction) {
      KFunction kFunction = (KFunction) callable;
      // Only a Method is returned here; a constructor yields null and is caught by the last check
      // in this branch.
      Method method = ReflectionLookup.getJavaMethod(kFunction);
      if (method != null && !method.isAccessible()) {
        return false;
      }
      // The default caller's member is checked when it is an AccessibleObject; a null
      // implementation, caller or member is skipped.
      KCallableImpl impl2 = UtilKt.asKCallableImpl(callable);
      Caller caller2;
      Member member3;
      if (impl2 != null && (caller2 = impl2.getDefaultCaller()) != null) {
        member3 = caller2.getMember();
      } else {
        member3 = null;
      }
      AccessibleObject javaMember3 = null;
      AccessibleObject accessibleObject2 = null;
      if (member3 instanceof AccessibleObject) {
        javaMember3 = (AccessibleObject) member3;
      }
      if (javaMember3 != null && !javaMember3.isAccessible()) {
        return false;
      }
      // The main caller's member is checked again, this time only when it is a Constructor, which
      // getJavaMethod above never returns.
      KCallableImpl impl3 = UtilKt.asKCallableImpl(kFunction);
      Caller caller3;
      Member member4;
      if (impl3 != null && (caller3 = impl3.getCaller()) != null) {
        member4 = caller3.getMember();
      } else {
        member4 = null;
      }
      if (member4 instanceof Constructor) {
        accessibleObject2 = (Constructor) member4;
      }
      if (accessibleObject2 != null && !accessibleObject2.isAccessible()) {
        return false;
      }
    } else {
      // Reached only by callables that are neither properties, accessors nor functions.
      throw new UnsupportedOperationException("Unknown callable: " + callable + " (" + callable.getClass() + ')');
    }
    // Reached when no element was found inaccessible, including when none exist.
    return true;
  }
}
