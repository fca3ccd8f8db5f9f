/*
 * Maps Kotlin reflection objects to their Java counterparts through the kotlin-reflect
 * implementation classes: a property to its backing field, and a function to the Method its caller
 * invokes. Each returns null when the object is not backed by that implementation or has no such
 * member.
 */
package reflect.util;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.jvm.internal.UtilKt;

import java.lang.reflect.Field;
import java.lang.reflect.Member;
import java.lang.reflect.Method;

import kotlin.reflect.KFunction;
import kotlin.reflect.KProperty;
import kotlin.reflect.jvm.internal.KCallableImpl;
import kotlin.reflect.jvm.internal.KPropertyImpl;
import kotlin.reflect.jvm.internal.calls.Caller;

public abstract class ReflectionLookup {
  public static final Field getJavaField(KProperty<?> kProperty) {
    Intrinsics.checkNotNullParameter(kProperty, "<this>");
    KPropertyImpl kPropertyImpl = UtilKt.asKPropertyImpl(kProperty);
    if (kPropertyImpl != null) {
      return kPropertyImpl.getJavaField();
    }
    return null;
  }

  public static final Method getJavaMethod(KFunction<?> kFunction) {
    Member member;
    Caller caller;
    Intrinsics.checkNotNullParameter(kFunction, "<this>");
    KCallableImpl impl = UtilKt.asKCallableImpl(kFunction);
    // A function without an implementation or caller yields null rather than throwing.
    if (impl == null || (caller = impl.getCaller()) == null) {
      member = null;
    } else {
      member = caller.getMember();
    }
    // A constructor or field member returns null here instead of failing a cast.
    if (member instanceof Method) {
      return (Method) member;
    }
    return null;
  }
}
