/*
 * Measure result that only reports a fixed width and height. It has no alignment lines and no
 * rulers, and placing children does nothing.
 */
package ui.layout;

import java.util.Collections;
import java.util.Map;

import androidx.compose.ui.layout.MeasureResult;

import kotlin.jvm.functions.Function1;

public final class FixedItemSlot implements MeasureResult {
    public final int width;
    public final int height;

    public FixedItemSlot(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final Map getAlignmentLines() {
        return Collections.emptyMap();
    }

    @Override
    public final Function1 getRulers() {
        return null;
    }

    @Override
    public final int getWidth() {
        return this.width;
    }

    @Override
    public final int getHeight() {
        return this.height;
    }

    /**
     * Nothing is placed here, so the result only reserves its size.
     */
    @Override
    public final void placeChildren() {
    }
}
