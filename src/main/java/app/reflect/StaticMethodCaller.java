package app.reflect;

import runtime.ConstructorMarker;
import util.ArrayUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;

import kotlin.reflect.jvm.internal.calls.InternalUnderlyingValOfInlineClass;

public final class StaticMethodCaller extends InternalUnderlyingValOfInlineClass {
    public StaticMethodCaller(Method method, List list, ConstructorMarker marker) {
        super(method, list, marker);
    }

    @Override
    public final Object call(Object[] args) throws IllegalAccessException, InvocationTargetException {
        checkArguments(args);
        // args[0] is the receiver and the rest are the arguments. For example, [r, 1, 2] calls on
        // r with [1, 2], and [r] alone gives an empty array.
        return callMethod(args[0], args.length <= 1 ? new Object[0] : ArrayUtils.copyOfRange(args, 1, args.length));
    }
}
