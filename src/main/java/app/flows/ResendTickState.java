/*
 * SecurityState carrying a time in milliseconds, compared and hashed by that value alone.
 */
package app.flows;

public final class ResendTickState implements SecurityState {
    public final long nowMs;

    public ResendTickState(long nowMs) {
        this.nowMs = nowMs;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ResendTickState)) return false;
        ResendTickState that = (ResendTickState) o;
        return nowMs == that.nowMs;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(nowMs);
    }

    @Override
    public String toString() {
        // The text reads ResendTick, the same as the intent class.
        return "ResendTick(nowMs=" + nowMs + ")";
    }
}
