/*
 * Session event recording a failed poll by session epoch and covered wake sequence, with value
 * equality over both fields.
 */
package app.session.events;

import threeds.SessionEvent;

public final class PollFailed implements SessionEvent {
    public final long coveredWakeSequence;
    public final long sessionEpoch;

    /**
     * The argument order is epoch first, then wake sequence, which is the reverse of the field
     * declarations.
     */
    public PollFailed(long sessionEpoch, long coveredWakeSequence) {
        this.sessionEpoch = sessionEpoch;
        this.coveredWakeSequence = coveredWakeSequence;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PollFailed)) {
            return false;
        }
        PollFailed pollFailed = (PollFailed) other;
        return this.sessionEpoch == pollFailed.sessionEpoch && this.coveredWakeSequence == pollFailed.coveredWakeSequence;
    }

    public final int hashCode() {
        // Computes 31 * hash(epoch) + hash(sequence). For example, epoch 1 and sequence 2 give 31
        // + 2 = 33.
        return Long.hashCode(this.coveredWakeSequence) + (Long.hashCode(this.sessionEpoch) * 31);
    }

    public final String toString() {
        long epoch = this.sessionEpoch;
        return "PollFailed(sessionEpoch=" + epoch + ", coveredWakeSequence=" + this.coveredWakeSequence + ')';
    }
}
