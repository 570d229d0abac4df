/*
 * SecurityState carrying the ExceptionError of a failed launch, compared and hashed through that
 * error, which must therefore be non-null.
 */
package app.flows;

import app.network.result.ExceptionError;

public final class LaunchFailedState implements SecurityState {
    public final ExceptionError error;

    public LaunchFailedState(ExceptionError error) {
        this.error = error;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LaunchFailedState)) return false;
        LaunchFailedState that = (LaunchFailedState) o;
        return error.equals(that.error);
    }

    @Override
    public int hashCode() {
        return error.hashCode();
    }

    @Override
    public String toString() {
        // The text is the same as LaunchFailed's, so a printed value alone doesn't show which of
        // the two types it came from.
        return "LaunchFailed(error=" + error + ")";
    }
}
