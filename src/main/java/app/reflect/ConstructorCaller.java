/*
 * Kotlin reflection caller that runs a constructor with a fixed first argument and exposes only
 * the remaining parameter types to callers. Kind 0 also fills a trailing parameter with null; kind
 * 1 does not.
 */
package app.reflect;

import kotlin.jvm.internal.SpreadBuilder;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Type;
import java.util.Arrays;

import kotlin.reflect.jvm.internal.calls.BoundCaller;

public final class ConstructorCaller extends MemberCaller implements BoundCaller {
    public final int kind;
    public final Object boundArg;

    /**
     * For a constructor with parameters (A, String, int, M), kind 1 exposes String, int and M,
     * while other kinds expose String and int; with two or fewer parameters those kinds expose
     * none.
     */
    public ConstructorCaller(Constructor<?> constructor, Object boundArg, int kind) {
        // kind 1 hides the first parameter; otherwise the first and last parameters are hidden
        super(constructor, constructor.getDeclaringClass(), null, kind == 1 ? Arrays.copyOfRange(constructor.getGenericParameterTypes(), 1, constructor.getGenericParameterTypes().length) : (constructor.getGenericParameterTypes().length <= 2 ? new Type[0] : Arrays.copyOfRange(constructor.getGenericParameterTypes(), 1, constructor.getGenericParameterTypes().length - 1)), null);
        this.kind = kind;
        this.boundArg = boundArg;
    }

    @Override
    public final Object call(Object[] args) throws IllegalAccessException, InstantiationException, InvocationTargetException {
        switch (this.kind) {
            case 0:
                checkArguments(args);
                Constructor constructor = (Constructor) getMember();
                // For args ("x", 5) this builds (boundArg, "x", 5, null); the builder size 3
                // counts the pieces added, not the final length.
                SpreadBuilder builder = new SpreadBuilder(3);
                builder.add(this.boundArg);
                builder.addSpread(args);
                builder.add(null);
                return constructor.newInstance(builder.toArray(new Object[builder.size()]));
            default:
                checkArguments(args);
                Constructor constructor2 = (Constructor) getMember();
                // Here the array is just boundArg followed by the args, for example (boundArg,
                // "x", 5).
                SpreadBuilder builder2 = new SpreadBuilder(2);
                builder2.add(this.boundArg);
                builder2.addSpread(args);
                return constructor2.newInstance(builder2.toArray(new Object[builder2.size()]));
        }
    }
}
