/*
 * Value type carrying one duration, with equality, hashing and text form all derived from that
 * duration.
 */
package app.list.overscroll;

public final class LinearAnimationSpec extends com.bumptech.glide.e {
    public final int duration;

    public LinearAnimationSpec(int duration) {
        this.duration = duration;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof LinearAnimationSpec)) {
            return false;
        } else {
            LinearAnimationSpec spec = (LinearAnimationSpec)other;
            // Two specs with the same duration are equal regardless of identity and hash alike, so
            // either one finds the same map entry.
            return this.duration == spec.duration;
        }
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.duration);
    }

    @Override
    public String toString() {
        return "Linear(duration=" + this.duration + ')';
    }
}
