package util;

/**
 * Steps of a value class's hashCode: the running hash plus the next field's hash, times the
 * multiplier.
 */
public final class HashUtils {
    private HashUtils() {
    }

    public static int mixHash(int value, int hash, int multiplier) {
        return (hash + Integer.hashCode(value)) * multiplier;
    }

    public static int mixBoolean(int hash, int multiplier, boolean value) {
        return (hash + Boolean.hashCode(value)) * multiplier;
    }
}
