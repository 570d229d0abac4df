/*
 * Density source that also reports the layout direction and whether scrolling is possible.
 */
package ui.layout;

import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.LayoutDirection;

public interface LayoutContext extends Density {
    LayoutDirection getLayoutDirection();

    boolean canScroll();
}
