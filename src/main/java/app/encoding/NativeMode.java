/*
 * Singleton mode value: all NativeMode instances are equal, the hash is a fixed constant, and
 * toString gives "Native".
 */
package app.encoding;

import io.sentry.config.a_2;

public final class NativeMode extends a_2 {

    public static final NativeMode INSTANCE = new NativeMode();

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof NativeMode)) return false;
        // The type check alone decides equality because the class has no fields to compare.
        return true;
    }

    @Override
    public int hashCode() {
        return -1059277600;
    }

    @Override
    public String toString() {
        return "Native";
    }
}
