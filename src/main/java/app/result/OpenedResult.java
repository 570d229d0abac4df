/*
 * A SupportResult that records whether an open action succeeded. Its equality, hash and text all
 * come from the one ok flag.
 */
package app.result;

public final class OpenedResult implements SupportResult {
    public final boolean ok;

    public OpenedResult(boolean ok) {
        this.ok = ok;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof OpenedResult)) {
            return false;
        }
        OpenedResult other = (OpenedResult) o;
        // Only the ok flag is compared, so two separate OpenedResult(true) objects are equal.
        return ok == other.ok;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(ok);
    }

    @Override
    public final String toString() {
        return androidx.datastore.preferences.protobuf.n_2.k(new StringBuilder("Opened(ok="), ok, ')');
    }
}
