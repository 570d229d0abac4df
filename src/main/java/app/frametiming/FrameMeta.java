/*
 * Accumulates frame timing totals in five mutable long fields, each starting at zero, and gives
 * them value equality and a multi-line text dump.
 */
package app.frametiming;

import androidx.datastore.preferences.protobuf.n_2;

public final class FrameMeta {

    public long totalDuration;
    public long driveHitchesDuration;
    public long hitchesDuration;
    public long frameCount;

    public long driveFrameCount;

    /**
     * Compares all five fields; hashCode mixes the same five, so equal objects hash alike.
     */
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof FrameMeta)) return false;
        FrameMeta that = (FrameMeta) other;

        if (this.totalDuration != that.totalDuration) return false;
        if (this.hitchesDuration != that.hitchesDuration) return false;
        if (this.driveHitchesDuration != that.driveHitchesDuration) return false;
        if (this.frameCount != that.frameCount) return false;
        if (this.driveFrameCount != that.driveFrameCount) return false;
        return true;
    }

    public final int hashCode() {
        int result;
        // Fields enter the hash in the order totalDuration, hitchesDuration, driveHitchesDuration,
        // frameCount, with driveFrameCount's hash added last.
        result = n_2.a(n_2.a(n_2.a(Long.hashCode(this.totalDuration) * 31, 31, this.hitchesDuration), 31, this.driveHitchesDuration), 31, this.frameCount);
        return Long.hashCode(this.driveFrameCount) + result;
    }

    public final String toString() {
        // Output opens with a [KRFrameMeta] line and puts each field on its own line, with
        // hitchesDuration before driveHitchesDuration even though they are declared the other way
        // round.
        return n_2.j(new StringBuilder("[KRFrameMeta] \ntotalDuration: ").append(this.totalDuration).append(" \nhitchesDuration: ").append(this.hitchesDuration).append(" \ndriveHitchesDuration: ").append(this.driveHitchesDuration).append(" \nframeCount: ").append(this.frameCount).append(" \ndriveFrameCount: "), this.driveFrameCount, " \n");
    }
}
