/*
 * Session event carrying an approve-or-decline answer. Equality, hash and text form depend only on
 * the approve flag.
 */
package app.session.events;

import threeds.SessionEvent;

public final class Respond implements SessionEvent {
    public final boolean approve;

    public Respond(boolean approve) {
        this.approve = approve;
    }

    public final boolean equals(Object other) {
        return this == other || ((other instanceof Respond) && this.approve == ((Respond) other).approve);
    }

    public final int hashCode() {
        return Boolean.hashCode(this.approve);
    }

    public final String toString() {
        return "Respond(approve=" + this.approve + ')';
    }
}
