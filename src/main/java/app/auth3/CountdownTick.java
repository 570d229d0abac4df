/*
 * Immutable RegisterSubmitInput event carrying a millisecond timestamp; equals and hashCode depend
 * only on nowMs, so two ticks with the same time are interchangeable.
 */
package app.auth3;

import app.util.HashUtils;

public final class CountdownTick implements CountdownEvent {
    public final long nowMs;

    public CountdownTick(long nowMs) {
        this.nowMs = nowMs;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CountdownTick)) {
            return false;
        }
        return this.nowMs == ((CountdownTick) obj).nowMs;
    }

    @Override
    public final int hashCode() {
        // Long.hashCode XORs the high 32 bits into the low ones, so 4294967296 hashes to 1 and
        // 5000 hashes to 5000.
        return Long.hashCode(this.nowMs);
    }

    @Override
    public final String toString() {
        // HashUtils.appendField gets nowMs and the closing ')' after the "CountdownTick(nowMs="
        // prefix.
        return HashUtils.appendField(new StringBuilder("CountdownTick(nowMs="), this.nowMs, ')');
    }
}
