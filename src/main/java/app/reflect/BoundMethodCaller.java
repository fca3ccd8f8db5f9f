/*
 * Kotlin reflection caller that invokes a method on a receiver fixed at construction, so callers
 * pass only the method's own arguments.
 */
package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import kotlin.collections.EmptyList;
import kotlin.reflect.jvm.internal.calls.BoundCaller;

public final class BoundMethodCaller extends MemberCaller implements BoundCaller {
    public final Object receiver;

    public BoundMethodCaller(Object receiver, Method method) {
        super(method, EmptyList.INSTANCE, null);
        this.receiver = receiver;
    }

    @Override
    public final Object call(Object[] args) throws IllegalAccessException, InvocationTargetException {
        // Arguments are checked first; the reflective call then uses the stored receiver.
        checkArguments(args);
        return callMethod(this.receiver, args);
    }
}
