/*
 * Captures a full generic type at runtime, either from the type argument of a direct anonymous
 * subclass or from an explicit Type. The type is canonicalized through Gson's type helpers.
 * rawType and hash are derived once from the canonical type, and equality compares canonical
 * types.
 */
package app.types;

import com.google.gson.internal.GsonTypes;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

public class TypeCapture<T> {
    public final Class rawType;
    public final Type type;
    public final int hash;

    public TypeCapture() {
        Type superclass = this.getClass().getGenericSuperclass();
        // new TypeCapture<List<String>>() {} yields List<String> as type and List as rawType.
        if (superclass instanceof ParameterizedType parameterized) {
            if (parameterized.getRawType() == TypeCapture.class) {
                this.type = GsonTypes.canonicalize(parameterized.getActualTypeArguments()[0]);
                this.rawType = GsonTypes.getRawType(this.type);
                this.hash = this.type.hashCode();
                return;
            }
        } else if (superclass == TypeCapture.class) {
            throw new IllegalStateException("TypeToken must be created with a type argument: new TypeToken<...>() {}; When using code shrinkers (ProGuard, R8, ...) make sure that generic signatures are preserved.");
        }

        throw new IllegalStateException("Must only create direct subclasses of TypeToken");
    }

    public TypeCapture(Type type) {
        // A null type throws NullPointerException here.
        Objects.requireNonNull(type);
        this.type = GsonTypes.canonicalize(type);
        this.rawType = GsonTypes.getRawType(this.type);
        this.hash = this.type.hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        return other instanceof TypeCapture ? GsonTypes.equals(this.type, ((TypeCapture) other).type) : false;
    }

    @Override
    public final int hashCode() {
        // The hash is cached in the constructor from the canonical type, so it stays consistent
        // with equals.
        return this.hash;
    }

    @Override
    public final String toString() {
        return GsonTypes.typeToString(this.type);
    }
}
