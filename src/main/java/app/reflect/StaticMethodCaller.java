/*
 * Reflection caller that invokes its method with the first argument as the receiver and the
 * remaining arguments as parameters.
 */
package app.reflect;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;


public final class StaticMethodCaller extends MemberCaller {
    public StaticMethodCaller(Method method, List list, DefaultConstructorMarker marker) {
        super(method, list, marker);
    }

    @Override
    public final Object call(Object[] args) throws IllegalAccessException, InvocationTargetException {
        checkArguments(args);
        // For (r, x, y) this calls the method on r with (x, y); a single argument gives an empty
        // parameter array.
        return callMethod(args[0], args.length <= 1 ? new Object[0] : Arrays.copyOfRange(args, 1, args.length));
    }
}
