/*
 * Places items vertically into outPositions, with no layout direction. Spacing defaults to zero.
 */
package app.layout;

import androidx.compose.ui.unit.Density;

public interface VerticalArrangement {
    void arrange(Density density, int totalSize, int[] sizes, int[] outPositions);

    default float getSpacing() {
        return 0.0f;
    }
}
