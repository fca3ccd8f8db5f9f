/*
 * Singleton caller for declarations that cannot be invoked: calling it always throws, and it
 * reports no member, no parameter types, a void return type and no bound value-class call.
 */
package app.reflect;

import java.lang.reflect.Member;
import java.lang.reflect.Type;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.reflect.jvm.internal.calls.Caller;

public final class UnsupportedCaller implements Caller {
    public static final UnsupportedCaller INSTANCE = new UnsupportedCaller();

    @Override
    public final Object call(Object[] args) {
        throw new UnsupportedOperationException("call/callBy are not supported for this declaration.");
    }

    @Override
    public final Member getMember() {
        return null;
    }

    @Override
    public final List getParameterTypes() {
        return EmptyList.INSTANCE;
    }

    @Override
    public final Type getReturnType() {
        // Void.TYPE is the primitive void class, which fits a caller that never returns a value.
        Class cls = Void.TYPE;
        return cls;
    }

    @Override
    public final boolean isBoundInstanceCallWithValueClasses() {
        return false;
    }
}
