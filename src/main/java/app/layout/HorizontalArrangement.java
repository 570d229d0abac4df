/*
 * Places items horizontally by filling outPositions from the sizes, the total size and the layout
 * direction. Spacing defaults to zero.
 */
package app.layout;

import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

public interface HorizontalArrangement {
    void arrange(Density density, int totalSize, int[] sizes, LayoutDirection layoutDirection, int[] outPositions);

    default float getSpacing() {
        return 0.0f;
    }
}
