/*
 * Stand-in for a holder of library functions the shrinker merged under this name; each member
 * hands on to the function it stands for, and only the members that the code in the build calls are here.
 */
package app.common;

public final class VersionUtils {
    private VersionUtils() {
    }

    /** kotlin.comparisons.compareValues: nulls first, then natural order. */
    public static int compareNullable(Comparable a, Comparable b) {
        return kotlin.comparisons.ComparisonsKt.compareValues(a, b);
    }
}
