/*
 * Immutable triple of start, end and a type code, compared and hashed by value over all three
 * fields.
 */
package app.filter;

import util.HashUtils;

public final class SpanPair {
    public final int end;
    public final int start;
    public final int type;

    /**
     * Stores any ints as given, with no check that start is at most end or that values are
     * non-negative.
     */
    public SpanPair(int start, int end, int type) {
        this.start = start;
        this.end = end;
        this.type = type;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof SpanPair) {
                SpanPair spanPair = (SpanPair) obj;
                if (this.start != spanPair.start || this.end != spanPair.end || this.type != spanPair.type) {
                    return false;
                }
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines start, end and type in that order; pairs with equal fields share a hash.
        return Integer.hashCode(this.type) + HashUtils.mixHash(this.end, Integer.hashCode(this.start) * 31, 31);
    }

    @Override
    public final String toString() {
        return "SpanPair(start=" + this.start + ", end=" + this.end + ", type=" + this.type + ')';
    }
}
