/*
 * Mutable counter with value equality. Two instances are equal, and hash alike, exactly when their
 * count fields match.
 */
package app.delta;

import app.util.HashUtils;

public final class DeltaCounter {

    /**
     * This field is public and mutable, so changing it while the object sits in a hash set or map
     * changes its hash.
     */
    public int count;

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DeltaCounter)) return false;
        DeltaCounter otherCounter = (DeltaCounter) other;
        return this.count == otherCounter.count;
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(this.count);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("DeltaCounter(count=");
        return HashUtils.appendField(sb, this.count, ')');
    }
}
