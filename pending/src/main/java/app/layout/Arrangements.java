/*
 * Computes where each item starts along one axis. Given a total size and the item sizes, each
 * helper writes one int offset per item into outPositions, which must be at least as long as
 * sizes. The helpers sum the sizes, derive a start offset and a gap from the leftover space, then
 * walk the items. With reverseInput they walk from the last index down, so the last item takes the
 * first offset. Float offsets pass through E8.a_2.f1 before they are stored, while packStart and
 * packEnd stay in int arithmetic. Shared arrangement and alignment instances and a spacedBy
 * factory also live here.
 */
package app.layout;

import app.di.DefinitionFactory4;
import ui.flex.FlexAlignment;

public abstract class Arrangements {
    public static final HorizontalArrangementImpl HorizontalEnd = new HorizontalArrangementImpl(1);
    public static final HorizontalArrangementImpl HorizontalStart = new HorizontalArrangementImpl(0);
    public static final VerticalArrangementImpl VerticalEnd = new VerticalArrangementImpl(1);
    public static final VerticalArrangementImpl VerticalStart = new VerticalArrangementImpl(0);
    public static final FlexAlignment Center = new FlexAlignment(1);
    public static final FlexAlignment Spread;

    static {
        // Some instances are created without being stored.
        new FlexAlignment(4);
        Spread = new FlexAlignment(3);
        new FlexAlignment(2);
    }

    public static void center(int totalSize, int[] sizes, int[] outPositions, boolean reverseInput) {
        int index = 0;
        int consumedSize = 0;
        for (int size : sizes) {
            consumedSize += size;
        }
        // Half the leftover space comes first. For example, total 100 with sizes {20, 30} leaves
        // 50, so the offsets are f1(25.0) and f1(45.0). Sizes larger than the total make this
        // start negative.
        float current = (float) (totalSize - consumedSize) / 2;
        if (!reverseInput) {
            int length = sizes.length;
            int outIndex = 0;
            while (index < length) {
                int size = sizes[index];
                outPositions[outIndex] = E8.a_2.f1(current);
                current += (float) size;
                index++;
                outIndex++;
            }
            return;
        }
        // In reverse with the same sizes, item 1 gets f1(25.0) and item 0 gets f1(55.0).
        for (int i = sizes.length - 1; -1 < i; i--) {
            int size = sizes[i];
            outPositions[i] = E8.a_2.f1(current);
            current += (float) size;
        }
    }

    /**
     * Offsets are running sums from zero. Sizes {10, 20} give 0 and 10, or 20 and 0 when reversed.
     */
    public static void packStart(int[] sizes, int[] outPositions, boolean reverseInput) {
        if (!reverseInput) {
            int length = sizes.length;
            int index = 0;
            int outIndex = 0;
            int current = 0;
            while (index < length) {
                int size = sizes[index];
                outPositions[outIndex] = current;
                current += size;
                index++;
                outIndex++;
            }
            return;
        }
        int current = 0;
        for (int i = sizes.length - 1; -1 < i; i--) {
            int size = sizes[i];
            outPositions[i] = current;
            current += size;
        }
    }

    public static void packEnd(int totalSize, int[] sizes, int[] outPositions, boolean reverseInput) {
        int consumedSize = 0;
        for (int size : sizes) {
            consumedSize += size;
        }
        // All leftover space goes before the first item, so total 100 with sizes {10, 20} gives
        // offsets 70 and 80.
        int current = totalSize - consumedSize;
        if (!reverseInput) {
            int length = sizes.length;
            int index = 0;
            int outIndex = 0;
            while (index < length) {
                int size = sizes[index];
                outPositions[outIndex] = current;
                current += size;
                index++;
                outIndex++;
            }
            return;
        }
        for (int i = sizes.length - 1; -1 < i; i--) {
            int size = sizes[i];
            outPositions[i] = current;
            current += size;
        }
    }

    public static void spaceAround(int totalSize, int[] sizes, int[] outPositions, boolean reverseInput) {
        int consumedSize = 0;
        for (int size : sizes) {
            consumedSize += size;
        }
        // The empty case avoids dividing by zero. Otherwise each item gets an equal share of the
        // leftover, with half a share before the first item. Total 100 with sizes {10, 30} gives
        // gap 30 and offsets f1(15.0) and f1(55.0).
        float gap = sizes.length == 0 ? 0.0f : (float) (totalSize - consumedSize) / sizes.length;
        float current = gap / 2;
        if (!reverseInput) {
            int length = sizes.length;
            int index = 0;
            int outIndex = 0;
            while (index < length) {
                int size = sizes[index];
                outPositions[outIndex] = E8.a_2.f1(current);
                current += size + gap;
                index++;
                outIndex++;
            }
            return;
        }
        for (int i = sizes.length - 1; -1 < i; i--) {
            int size = sizes[i];
            outPositions[i] = E8.a_2.f1(current);
            current += size + gap;
        }
    }

    public static void spaceBetween(int totalSize, int[] sizes, int[] outPositions, boolean reverseInput) {
        // An empty array returns early and leaves outPositions untouched.
        if (sizes.length == 0) {
            return;
        }
        int index = 0;
        int consumedSize = 0;
        for (int size : sizes) {
            consumedSize += size;
        }
        // The leftover is split over the n - 1 slots between items, with at least one slot. Total
        // 100 with sizes {10, 20, 30} gives gap 20 and offsets 0, 30 and 70.
        float gap = (float) (totalSize - consumedSize) / Math.max(sizes.length - 1, 1);
        // A single reversed item starts at the gap, flush to the end, so size 40 in a total of 100
        // lands at f1(60.0).
        float current = (reverseInput && sizes.length == 1) ? gap : 0.0f;
        if (!reverseInput) {
            int length = sizes.length;
            int outIndex = 0;
            while (index < length) {
                int size = sizes[index];
                outPositions[outIndex] = E8.a_2.f1(current);
                current += size + gap;
                index++;
                outIndex++;
            }
            return;
        }
        for (int i = sizes.length - 1; -1 < i; i--) {
            int size = sizes[i];
            outPositions[i] = E8.a_2.f1(current);
            current += size + gap;
        }
    }

    public static void spaceEvenly(int totalSize, int[] sizes, int[] outPositions, boolean reverseInput) {
        int consumedSize = 0;
        for (int size : sizes) {
            consumedSize += size;
        }
        // n + 1 equal gaps surround the items, so an empty array divides by one and writes
        // nothing. Total 100 with sizes {20, 20} gives gap 20 and offsets f1(20.0) and f1(60.0).
        float gap = (float) (totalSize - consumedSize) / (sizes.length + 1);
        if (!reverseInput) {
            int length = sizes.length;
            float current = gap;
            int index = 0;
            int outIndex = 0;
            while (index < length) {
                int size = sizes[index];
                outPositions[outIndex] = E8.a_2.f1(current);
                current += size + gap;
                index++;
                outIndex++;
            }
            return;
        }
        float current = gap;
        for (int i = sizes.length - 1; -1 < i; i--) {
            int size = sizes[i];
            outPositions[i] = E8.a_2.f1(current);
            current += size + gap;
        }
    }

    /**
     * Each call builds a new SpacedArrangement with the given space, and the boolean and
     * DefinitionFactory4 arguments are fixed.
     */
    public static SpacedArrangement spacedBy(float space) {
        return new SpacedArrangement(space, true, new DefinitionFactory4(15));
    }
}
