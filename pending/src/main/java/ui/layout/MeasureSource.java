package ui.layout;

import ui.geometry.LayoutSource;

/**
 * A measurable node with a parent that can align against another source.
 */
public interface MeasureSource {
    MeasureSource getParent();

    long measureSize(long value);

    long getMaxSize();

    boolean isSpecified();

    LayoutSource align(MeasureSource measureSource, boolean clipBounds);
}
