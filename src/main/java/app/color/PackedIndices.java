/*
 * Precomputed long constants that pair a small count in the upper 32 bits with an index in the
 * lower 32, plus an equality test on such packed values.
 */
package app.color;

public abstract class PackedIndices {
    public static final int DEFAULT_INDEX = 0;

    public static final long PACKED_ZERO;

    public static final long PACKED_ONE;

    public static final long PACKED_TWO;

    public static final long PACKED_THREE_OF_FOUR;

    public static final boolean sameValue(long first, long second) {
        return first == second;
    }

    static {
        // High 32 bits hold 3 (or 4 for the last one), low 32 bits hold the index.
        long count = 3;
        long upper = count << 32;
        // & binds tighter than |, so PACKED_ZERO is 3 << 32 = 0x300000000 and PACKED_ONE is
        // 0x300000001. The last constant comes out as 0x400000003.
        PACKED_ZERO = 0 & 0xffffffffL | upper;
        PACKED_ONE = 1 & 0xffffffffL | upper;
        PACKED_TWO = upper | 2 & 0xffffffffL;
        PACKED_THREE_OF_FOUR = count & 0xffffffffL | (long) 4 << 32;
    }
}
