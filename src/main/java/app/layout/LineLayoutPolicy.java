/*
 * Axis-specific policy for laying out a line of placeables. It arranges item offsets, reads an
 * item's main-axis min and max sizes, produces a long from the main and cross sizes, and builds
 * the MeasureResult for the items between a start and end index.
 */
package app.layout;

import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;

public interface LineLayoutPolicy {
    void arrangeItems(int totalSize, int[] sizes, int[] outPositions, MeasureScope scope);

    int mainAxisMaxSize(Placeable item);

    int mainAxisMinSize(Placeable item);

    long packedSize(int mainSize, int crossSize, int maxSize, boolean fill);

    MeasureResult measure(Placeable[] items, MeasureScope scope, int[] crossAxisValues, int mainAxisSize, int crossAxisSize, int[] positions, int lineIndex, int startIndex, int endIndex);
}
