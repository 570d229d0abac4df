/*
 * Immutable value holding a count of minutes; equality, hash and text use only that count, so
 * equal counts give equal objects.
 */
package app.time;

public final class MinutesAgo {
    public final int minutes;

    public MinutesAgo(int i) {
        this.minutes = i;
    }

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof MinutesAgo) && this.minutes == ((MinutesAgo) obj).minutes;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.minutes);
    }

    @Override
    public String toString() {
        return "MinutesAgo(minutes=" + this.minutes + ')';
    }
}
