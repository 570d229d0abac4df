package ui.layout;

import ui.unit.Density;
import ui.unit.LayoutDirection;

/**
 * Density plus the layout direction and whether scrolling is possible.
 */
public interface LayoutContext extends Density {
    LayoutDirection getLayoutDirection();

    boolean canScroll();
}
