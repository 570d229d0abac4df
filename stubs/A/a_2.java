/*
 * Stand-in for an R8 synthetic outline class of the first commit: the shrinker moved instruction
 * sequences shared by many methods (hash and toString steps of data classes, ...) into this class.
 * Each member here does what its sequence did; the members are only those that the code in the
 * build calls.
 */
package A;

public final class a_2 {

    private a_2() {
    }

    /** The hash step of a data class: (value + hash) * factor. */
    public static int d(int value, int hash, int factor) {
        return (value + hash) * factor;
    }

    /** The last toString step of a data class: append(value).append(end).toString(). */
    public static String n(StringBuilder sb, long value, char end) {
        return sb.append(value).append(end).toString();
    }
}
