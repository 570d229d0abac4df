/*
 * ChangeEmailIntent carrying the ExceptionError of a failed launch. Equality and hashing both go
 * through that error.
 */
package app.flows;

import app.network.result.ExceptionError;

public final class LaunchFailed implements emailchange.ChangeEmailIntent {
    public final ExceptionError error;

    public LaunchFailed(ExceptionError error) {
        this.error = error;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof LaunchFailed)) return false;
        LaunchFailed that = (LaunchFailed) o;
        // error must be non-null: both equals and hashCode call it directly.
        return error.equals(that.error);
    }

    @Override
    public int hashCode() {
        return error.hashCode();
    }

    @Override
    public String toString() {
        return "LaunchFailed(error=" + error + ")";
    }
}
