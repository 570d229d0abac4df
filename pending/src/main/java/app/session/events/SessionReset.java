package app.session.events;

public final class SessionReset implements SessionEvent {
    public final O8.n_2 completion;

    public SessionReset(O8.n_2 completion) {
        this.completion = completion;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Delegates to completion, so a null completion makes equals and hashCode throw.
        return (other instanceof SessionReset) && this.completion.equals(((SessionReset) other).completion);
    }

    public final int hashCode() {
        return this.completion.hashCode();
    }

    public final String toString() {
        return "SessionReset(completion=" + this.completion + ')';
    }
}
