/*
 * Wraps a reflective Type in the canonical form produced by Gson's $Gson$Types, so tokens built
 * from equal types compare and hash alike. The raw class and the hash are computed once, in the
 * constructor.
 */
package app.reflect3;

import com.google.gson.internal.$Gson$Types;

import java.lang.reflect.Type;

public final class TypeToken {
    public final int hash;
    public final Class rawType;
    public final Type type;

    public TypeToken(Type type) {
        // Dereferences type so that a null argument fails here with NullPointerException.
        type.getClass();
        this.type = $Gson$Types.canonicalize(type);
        this.rawType = $Gson$Types.getRawType(this.type);
        this.hash = this.type.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof TypeToken) && $Gson$Types.equals(this.type, ((TypeToken) obj).type);
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(this.type);
    }
}
