/*
 * SecurityState recording whether a pay password exists, compared and hashed by that single flag.
 */
package app.flows;

public final class ModeResolved implements SecurityState {
    public final boolean hasPayPassword;

    public ModeResolved(boolean hasPayPassword) {
        this.hasPayPassword = hasPayPassword;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ModeResolved)) return false;
        ModeResolved that = (ModeResolved) o;
        return hasPayPassword == that.hasPayPassword;
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        return Boolean.hashCode(hasPayPassword);
    }

    @Override
    public String toString() {
        return "ModeResolved(hasPayPassword=" + hasPayPassword + ")";
    }
}
