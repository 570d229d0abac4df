/*
 * Immutable value holding a count of hours; equality, hash and text are all based on that count
 * alone.
 */
package app.time;

public final class HoursAgo {
    public final int hours;

    public HoursAgo(int i) {
        this.hours = i;
    }

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof HoursAgo) && this.hours == ((HoursAgo) obj).hours;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.hours);
    }

    @Override
    public String toString() {
        return "HoursAgo(hours=" + this.hours + ')';
    }
}
