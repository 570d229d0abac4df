/*
 * Singleton mode value: all JvmMode instances are equal, the hash is a fixed constant, and
 * toString gives "Jvm".
 */
package app.encoding;

import io.sentry.config.a_2;

public final class JvmMode extends a_2 {

    public static final JvmMode INSTANCE = new JvmMode();

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof JvmMode)) return false;
        // The type check alone decides equality because the class has no fields.
        return true;
    }

    @Override
    public int hashCode() {
        return 1051825272;
    }

    @Override
    public String toString() {
        return "Jvm";
    }
}
