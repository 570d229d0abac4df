/*
 * Chain of measurable sources with a parent link, size conversion, a maximum size and alignment to
 * another source.
 */
package ui.layout;

import androidx.compose.ui.geometry.Rect;

public interface MeasureSource {
    MeasureSource getParent();

    long measureSize(long value);

    long getMaxSize();

    boolean isSpecified();

    Rect align(MeasureSource measureSource, boolean clipBounds);
}
