/*
 * Pairs a pointer id with a mutable offset, compared and hashed by both fields.
 */
package app.list.overscroll;

public final class PointerData {
    public final int pointerId;
    /**
     * offset can change after construction, and equals and hashCode both read it. An instance used
     * as a hash key must therefore keep its offset fixed while it is stored.
     */
    public float offset;

    public PointerData(int pointerId, float offset) {
        this.pointerId = pointerId;
        this.offset = offset;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof PointerData)) {
            return false;
        } else {
            PointerData data = (PointerData)other;
            if (this.pointerId != data.pointerId) {
                return false;
            } else {
                // Float.compare makes NaN offsets equal and separates 0.0 from -0.0, in line with
                // Float.hashCode.
                return Float.compare(this.offset, data.offset) == 0;
            }
        }
    }

    @Override
    public int hashCode() {
        int idHash = Integer.hashCode(this.pointerId);
        return idHash * 31 + Float.hashCode(this.offset);
    }

    @Override
    public String toString() {
        return "PointerData(pointerId=" + this.pointerId + ", offset=" + this.offset + ')';
    }

}
