/*
 * A PayEffect with no fields. Every DoneState equals every other, so hashCode returns one fixed
 * constant to stay consistent.
 */
package app.flows;

public final class DoneState implements PayEffect {
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DoneState)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        return 885175859;
    }

    @Override
    public String toString() {
        return "Done(messageKey=security.changeEmail.success)";
    }
}
