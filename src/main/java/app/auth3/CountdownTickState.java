/*
 * Immutable ApplyCardStateUpdate carrying a millisecond timestamp; equals and hashCode depend only
 * on nowMs, so updates with the same time compare equal.
 */
package app.auth3;

import app.util.HashUtils;

public final class CountdownTickState implements ApplyCardStateUpdate {
    public final long nowMs;

    public CountdownTickState(long nowMs) {
        this.nowMs = nowMs;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CountdownTickState)) {
            return false;
        }
        return this.nowMs == ((CountdownTickState) obj).nowMs;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode XORs the high 32 bits into the low ones; for example, 4294967296 gives 1.
        return Long.hashCode(this.nowMs);
    }

    @Override
    public final String toString() {
        // The printed form uses the CountdownTick prefix, so it matches the other tick types' text
        // for the same nowMs.
        return HashUtils.appendField(new StringBuilder("CountdownTick(nowMs="), this.nowMs, ')');
    }
}
