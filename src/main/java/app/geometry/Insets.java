/*
 * Value type for four integer edges that cannot change after construction. equals compares all
 * four fields, hashCode mixes them in the order left, top, right, bottom, and toString lists them
 * by name, so equal insets give equal hashes.
 */
package app.geometry;

import app.util.HashUtils;

public final class Insets {
    public final int left;

    public final int top;

    public final int right;

    public final int bottom;

    public Insets(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // instanceof is false for null, so equals(null) returns false instead of throwing.
        if (!(o instanceof Insets)) return false;
        Insets other = (Insets) o;
        return this.left == other.left
                && this.top == other.top
                && this.right == other.right
                && this.bottom == other.bottom;
    }

    @Override
    public final int hashCode() {
        // Begins with left times 31, folds in top and right through combineHash, and adds bottom
        // last with no further multiply.
        int result = Integer.hashCode(left) * 31;
        result = HashUtils.combineHash(top, result, 31);
        result = HashUtils.combineHash(right, result, 31);
        return Integer.hashCode(bottom) + result;
    }

    @Override
    public final String toString() {
        // For new Insets(1, 2, 3, 4) the builder holds "Insets(left=1, top=2, right=3, bottom="
        // before appendAndClose receives 4 and ')'.
        return HashUtils.appendAndClose(new StringBuilder("Insets(left=").append(left).append(", top=").append(top)
                .append(", right=").append(right).append(", bottom="), bottom, ')');
    }
}
