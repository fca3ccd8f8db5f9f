package app.reflect3;

import com.google.gson.internal.a_2;

import java.lang.reflect.Type;

public final class TypeToken {
    public final int hash;
    public final Class rawType;
    public final Type type;

    public TypeToken(Type type) {
        // A null type fails here with NullPointerException before anything is stored.
        type.getClass();
        this.type = a_2.a(type);
        this.rawType = a_2.g(this.type);
        // The hash is taken once from the stored type, not the argument, and reused by hashCode.
        this.hash = this.type.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof TypeToken) && a_2.e(this.type, ((TypeToken) obj).type);
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final String toString() {
        return a_2.j(this.type);
    }
}
