/*
 * Session event carrying a CompletableDeferred completion. Equality and hashing delegate to that
 * object, so two resets match only when their completions are equal by its own equals. A null
 * completion makes equals and hashCode throw NullPointerException.
 */
package app.session.events;

import kotlinx.coroutines.CompletableDeferred;
import threeds.SessionEvent;

public final class SessionReset implements SessionEvent {
    public final CompletableDeferred<kotlin.Unit> completion;

    public SessionReset(CompletableDeferred<kotlin.Unit> completion) {
        this.completion = completion;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof SessionReset) && this.completion.equals(((SessionReset) other).completion);
    }

    public final int hashCode() {
        return this.completion.hashCode();
    }

    public final String toString() {
        return "SessionReset(completion=" + this.completion + ')';
    }
}
