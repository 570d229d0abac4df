/*
 * Stand-in for a holder of shared instruction sequences of the first commit (the shrinker outlined
 * them from many call sites under this name). Each member does what the sequence did; the members
 * are only those that the code in the build calls.
 */
package util;

/** Steps of a value class's hashCode: the running hash plus the next field's hash, times m. */
public final class HashUtils {
    private HashUtils() {
    }

    public static int mixHash(int value, int hash, int multiplier) {
        return app.util.HashUtils.combineHash(value, hash, multiplier);
    }

    public static int mixBoolean(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }
}
