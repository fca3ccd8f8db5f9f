/*
 * Reflection caller that runs a constructor with the caller's arguments and no bound argument.
 * Kind 0 adds a trailing null after them; any other kind passes a copy of the arguments as they
 * are.
 */
package app.reflect;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.SpreadBuilder;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Type;
import java.util.Arrays;


public final class UnboundConstructorCaller extends MemberCaller {
    public final int kind;

    public UnboundConstructorCaller(Member member, Type type, Class cls, Type[] typeArr, DefaultConstructorMarker marker, int kind) {
        super(member, type, cls, typeArr, marker);
        this.kind = kind;
    }

    @Override
    public final Object call(Object[] args) throws IllegalAccessException, InstantiationException, InvocationTargetException {
        switch (this.kind) {
            case 0:
                checkArguments(args);
                Constructor constructor = (Constructor) getMember();
                // For args (a, b), kind 0 calls the constructor with (a, b, null); the builder
                // size 2 counts the spread and the single null.
                SpreadBuilder builder = new SpreadBuilder(2);
                builder.addSpread(args);
                builder.add(null);
                return constructor.newInstance(builder.toArray(new Object[builder.size()]));
            default:
                checkArguments(args);
                return ((Constructor) getMember()).newInstance(Arrays.copyOf(args, args.length));
        }
    }
}
