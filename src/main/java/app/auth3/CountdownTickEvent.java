/*
 * Immutable ApplyCardStep action carrying a millisecond timestamp; equals and hashCode depend only
 * on nowMs, so ticks with the same time compare equal.
 */
package app.auth3;

import app.util.HashUtils;

public final class CountdownTickEvent implements CountdownAction {
    public final long nowMs;

    public CountdownTickEvent(long nowMs) {
        this.nowMs = nowMs;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CountdownTickEvent)) {
            return false;
        }
        return this.nowMs == ((CountdownTickEvent) o).nowMs;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode XORs the high 32 bits into the low ones; for example, 4294967296 gives 1.
        return Long.hashCode(this.nowMs);
    }

    @Override
    public final String toString() {
        // The printed form uses the CountdownTick prefix, so it matches CountdownTick's text for
        // the same nowMs.
        return HashUtils.appendField(new StringBuilder("CountdownTick(nowMs="), this.nowMs, ')');
    }
}
