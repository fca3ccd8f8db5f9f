package app.reflect;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Reaches members that the served libraries keep private, package-private or protected, under
 * their names in the served version. owner is the object, or its Class or class name for static
 * members; the lookup starts at the owner's class and goes up through its superclasses.
 */
public final class ReflectionSupport {

    private ReflectionSupport() {
    }

    private static Class<?> ownerClass(Object owner) throws ClassNotFoundException {
        if (owner instanceof Class) {
            return (Class<?>) owner;
        }
        return owner instanceof String ? Class.forName((String) owner) : owner.getClass();
    }

    private static Object receiver(Object owner) {
        return owner instanceof Class || owner instanceof String ? null : owner;
    }

    private static Field declaredField(Object owner, String name) throws ReflectiveOperationException {
        for (Class<?> cls = ownerClass(owner); cls != null; cls = cls.getSuperclass()) {
            try {
                Field field = cls.getDeclaredField(name);
                field.setAccessible(true);
                return field;
            } catch (NoSuchFieldException ignored) {
                // looked up again in the superclass
            }
        }
        throw new NoSuchFieldException(name);
    }

    @SuppressWarnings("unchecked")
    public static <T> T field(Object owner, String name) {
        try {
            return (T) declaredField(owner, name).get(receiver(owner));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(name, e);
        }
    }

    public static void setField(Object owner, String name, Object value) {
        try {
            declaredField(owner, name).set(receiver(owner), value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(name, e);
        }
    }

    /** Calls the first method of that name whose parameters accept args; its own exceptions pass through. */
    public static <T> T invoke(Object owner, String name, Object... args) {
        try {
            return call(owner, name, args);
        } catch (Throwable t) {
            throw unchecked(name, t);
        }
    }

    private static RuntimeException unchecked(String name, Throwable t) {
        if (t instanceof Error) {
            throw (Error) t;
        }
        return t instanceof RuntimeException ? (RuntimeException) t : new IllegalStateException(name, t);
    }

    /** As invoke, but the method's checked exceptions pass through unwrapped too. */
    @SuppressWarnings("unchecked")
    public static <T> T call(Object owner, String name, Object... args) throws Throwable {
        try {
            for (Class<?> cls = ownerClass(owner); cls != null; cls = cls.getSuperclass()) {
                for (Method method : cls.getDeclaredMethods()) {
                    if (method.getName().equals(name) && accepts(method.getParameterTypes(), args)) {
                        method.setAccessible(true);
                        return (T) method.invoke(receiver(owner), args);
                    }
                }
            }
            throw new NoSuchMethodException(name);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(name, e);
        }
    }

    /**
     * Makes an instance of the class (or named class) with the first constructor whose parameters
     * accept args; the constructor's unchecked exceptions pass through.
     */
    @SuppressWarnings("unchecked")
    public static <T> T construct(Object type, Object... args) {
        String name = String.valueOf(type);
        try {
            for (Constructor<?> constructor : ownerClass(type).getDeclaredConstructors()) {
                if (accepts(constructor.getParameterTypes(), args)) {
                    constructor.setAccessible(true);
                    return (T) constructor.newInstance(args);
                }
            }
            throw new NoSuchMethodException(name);
        } catch (InvocationTargetException e) {
            throw unchecked(name, e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(name, e);
        }
    }

    private static boolean accepts(Class<?>[] types, Object[] args) {
        if (types.length != args.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            Class<?> type = types[i];
            if (type.isPrimitive()) {
                // the wrapper class of the primitive type, e.g. Integer for int
                type = Array.get(Array.newInstance(type, 1), 0).getClass();
            }
            if (args[i] == null ? types[i].isPrimitive() : !type.isInstance(args[i])) {
                return false;
            }
        }
        return true;
    }
}
