/*
 * Immutable pair of logout flags, confirming and inFlight, compared field by field; equal flags
 * give equal hashes.
 */
package app.auth3;

public final class LogoutState {
    public final boolean confirming;
    public final boolean inFlight;

    public LogoutState(boolean confirming, boolean inFlight) {
        this.confirming = confirming;
        this.inFlight = inFlight;
    }

    @Override
    public final boolean equals(Object o) {
        if (this != o) {
            if (o instanceof LogoutState) {
                LogoutState logoutState = (LogoutState) o;
                if (this.confirming == logoutState.confirming && this.inFlight == logoutState.inFlight) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The confirming hash is weighted by 31 so that swapped flags hash differently: with
        // confirming true and inFlight false, 1231*31 + 1237 gives 39398, and with the flags
        // swapped, 1237*31 + 1231 gives 39578.
        return Boolean.hashCode(this.inFlight) + (Boolean.hashCode(this.confirming) * 31);
    }

    @Override
    public final String toString() {
        // Builds "LogoutState(confirming=...,  inFlight=" and passes it, with inFlight and ')', to
        // n_2.k for the final string.
        return androidx.datastore.preferences.protobuf.n_2.k(new StringBuilder("LogoutState(confirming=").append(this.confirming)
                .append(", inFlight="), this.inFlight, ')');
    }
}
