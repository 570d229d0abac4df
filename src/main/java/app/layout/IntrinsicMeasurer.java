/*
 * Reports minimum and maximum intrinsic widths and heights as ints. Only the width queries also
 * receive a layout direction.
 */
package app.layout;

import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

public interface IntrinsicMeasurer {
    int minIntrinsicWidth(Density density, LayoutDirection layoutDirection);

    int minIntrinsicHeight(Density density);

    int maxIntrinsicWidth(Density density, LayoutDirection layoutDirection);

    int maxIntrinsicHeight(Density density);
}
