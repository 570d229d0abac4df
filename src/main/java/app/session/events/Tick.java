/*
 * Session event tagged with a session epoch. Equality and hash use only that epoch, so two ticks
 * from the same epoch compare equal.
 */
package app.session.events;

import threeds.SessionEvent;

public final class Tick implements SessionEvent {
    public final long sessionEpoch;

    public Tick(long sessionEpoch) {
        this.sessionEpoch = sessionEpoch;
    }

    public final boolean equals(Object other) {
        return this == other || ((other instanceof Tick) && this.sessionEpoch == ((Tick) other).sessionEpoch);
    }

    public final int hashCode() {
        return Long.hashCode(this.sessionEpoch);
    }

    public final String toString() {
        return "Tick(sessionEpoch=" + this.sessionEpoch + ')';
    }
}
