package app.reflect;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Member;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Base of the reflective callers: holds the Java member, its return type and the parameter types a
 * call must supply. When an instance class is given it counts as the first parameter.
 */
public abstract class MemberCaller {
    private final Member member;
    private final Type returnType;
    private final List<Type> parameterTypes;

    public MemberCaller(Member member, Type returnType, Class<?> instanceClass, Type[] valueParameterTypes, DefaultConstructorMarker marker) {
        this.member = member;
        this.returnType = returnType;
        List<Type> types = new ArrayList<>(valueParameterTypes.length + 1);
        if (instanceClass != null) {
            types.add(instanceClass);
        }
        types.addAll(Arrays.asList(valueParameterTypes));
        this.parameterTypes = types;
    }

    /** Calls the given method; its generic return type is the caller's return type. */
    public MemberCaller(Method method, List<? extends Type> parameterTypes, DefaultConstructorMarker marker) {
        this.member = method;
        this.returnType = method.getGenericReturnType();
        this.parameterTypes = new ArrayList<>(parameterTypes);
    }

    public abstract Object call(Object[] args) throws Exception;

    public final Member getMember() {
        return this.member;
    }

    public final Type getReturnType() {
        return this.returnType;
    }

    public final List<Type> getParameterTypes() {
        return this.parameterTypes;
    }

    public void checkArguments(Object[] args) {
        if (this.parameterTypes.size() != args.length) {
            throw new IllegalArgumentException("Callable expects " + this.parameterTypes.size() + " arguments, but " + args.length + " were provided.");
        }
    }

    protected final Object callMethod(Object instance, Object[] args) throws IllegalAccessException, InvocationTargetException {
        return ((Method) this.member).invoke(instance, Arrays.copyOf(args, args.length));
    }
}
