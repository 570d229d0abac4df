package app.layout;

import L3.L_2;
import L3.N_2;
import L3.Y_2;

/**
 * Main-axis sizing and placement for one line of items, bounded by start and end indices.
 */
public interface LineLayoutPolicy {
    void arrangeItems(int totalSize, int[] sizes, int[] outPositions, N_2 scope);

    int mainAxisMaxSize(Y_2 item);

    int mainAxisMinSize(Y_2 item);

    long packedSize(int mainSize, int crossSize, int maxSize, boolean fill);

    L_2 measure(Y_2[] items, N_2 scope, int[] crossAxisValues, int mainAxisSize, int crossAxisSize, int[] positions, int lineIndex, int startIndex, int endIndex);
}
