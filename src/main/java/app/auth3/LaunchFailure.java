/*
 * LaunchEvent that wraps one ExceptionError; equality and hash come from the error, and toString
 * prints it under the LaunchFailed label.
 */
package app.auth3;

import app.network.result.ExceptionError;

public final class LaunchFailure implements LaunchEvent {
    public final ExceptionError error;

    public LaunchFailure(ExceptionError error) {
        // error must not be null, because equals and hashCode call methods on it.
        this.error = error;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof LaunchFailure) {
                LaunchFailure launchFailure = (LaunchFailure) o;
                if (this.error.equals(launchFailure.error)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.error.hashCode();
    }

    @Override
    public final String toString() {
        return "LaunchFailed(error=" + this.error + ")";
    }
}
