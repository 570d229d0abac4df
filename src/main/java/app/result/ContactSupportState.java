/*
 * Immutable pair of UI flags, visible and opening, with value equality and a copy helper that
 * rebuilds the state under a bit mask.
 */
package app.result;

public final class ContactSupportState {
    public final boolean visible;
    public final boolean opening;

    public ContactSupportState(boolean visible, boolean opening) {
        this.visible = visible;
        this.opening = opening;
    }

    // A set mask bit keeps the old value; a clear bit takes the new one.
    public static ContactSupportState copy(ContactSupportState state, boolean opening, int mask) {
        // For visible, a clear bit 1 forces true rather than taking an argument. For example,
        // copy(s, false, 1) keeps s.visible and sets opening to false, and mask 0 gives visible
        // true.
        boolean newVisible = (mask & 1) != 0 ? state.visible : true;
        boolean newOpening = (mask & 2) != 0 ? state.opening : opening;
        return new ContactSupportState(newVisible, newOpening);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ContactSupportState)) {
            return false;
        }
        ContactSupportState other = (ContactSupportState) o;
        boolean otherVisible = other.visible;
        if (this.visible != otherVisible) {
            return false;
        }
        return opening == other.opening;
    }

    @Override
    public final int hashCode() {
        // Hash is 31*hash(visible) + hash(opening); for example, (true, false) gives 31*1231 +
        // 1237 = 39398.
        int result = Boolean.hashCode(visible) * 31;
        return Boolean.hashCode(opening) + result;
    }

    @Override
    public final String toString() {
        return androidx.datastore.preferences.protobuf.n_2.k(new StringBuilder("ContactSupportState(visible=").append(visible)
                .append(", opening="), opening, ')');
    }

    /**
     *      UI state for contact support.
     */
}
