/*
 * Stateless ErrorEffect: any two Deleted objects are equal and share one fixed hash, and INSTANCE
 * is the shared value.
 */
package app.auth3;

public final class Deleted implements ErrorEffect {
    public static final Deleted INSTANCE = new Deleted();

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Deleted)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 1573272897;
    }

    @Override
    public final String toString() {
        return "Deleted";
    }
}
