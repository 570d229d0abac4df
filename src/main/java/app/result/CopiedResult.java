/*
 * A SupportResult that records whether a copy action succeeded, compared and hashed by its single
 * ok flag.
 */
package app.result;

public final class CopiedResult implements SupportResult {
    public final boolean ok;

    public CopiedResult(boolean ok) {
        this.ok = ok;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CopiedResult)) {
            return false;
        }
        CopiedResult other = (CopiedResult) o;
        return ok == other.ok;
    }

    @Override
    public final int hashCode() {
        // Equal results share ok, so the Boolean hash (1231 for true, 1237 for false) keeps
        // hashCode consistent with equals.
        return Boolean.hashCode(ok);
    }

    @Override
    public final String toString() {
        return androidx.datastore.preferences.protobuf.n_2.k(new StringBuilder("Copied(ok="), ok, ')');
    }

    /**
     *      Support contact actions results.
     */
}
