/*
 * Stand-in for a holder of shared instruction sequences of the first commit (the shrinker outlined
 * them from many call sites under this name). Each member does what the sequence did; the members
 * are only those that the code in the build calls.
 */
package app.common;

public final class HashUtils {
    private HashUtils() {
    }

    /** One step of a value class's hashCode over a Float field: (hash + Float.hashCode(value)) * m. */
    public static int mixFloat(float value, int hash, int m) {
        return app.util.HashUtils.combineHash(value, hash, m);
    }
}
