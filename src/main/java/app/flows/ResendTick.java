/*
 * ChangeEmailIntent carrying a time in milliseconds, compared and hashed by that value.
 */
package app.flows;

public final class ResendTick implements emailchange.ChangeEmailIntent {
    public final long nowMs;

    public ResendTick(long nowMs) {
        this.nowMs = nowMs;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ResendTick)) return false;
        ResendTick that = (ResendTick) o;
        return nowMs == that.nowMs;
    }

    @Override
    public int hashCode() {
        // Folds the long to an int as (int)(v ^ (v >>> 32)).
        return Long.hashCode(nowMs);
    }

    @Override
    public String toString() {
        return "ResendTick(nowMs=" + nowMs + ")";
    }
}
