/*
 * Exposes min and max sizes as floats, plus min and max width measurements for a layout direction.
 */
package app.layout;

import androidx.compose.ui.unit.LayoutDirection;

public interface IntrinsicSizes {
    float getMinSize();

    float getMaxSize();

    float measureMinWidth(LayoutDirection layoutDirection);

    float measureMaxWidth(LayoutDirection layoutDirection);
}
