package ui.layout;

import java.util.Map;

import kotlin.collections.EmptyMap;
import kotlin.jvm.functions.Function1;

/**
 * Fixed-size measure result: no alignment lines, no dispose callback, and placeChildren does
 * nothing.
 */
public final class FixedItemSlot implements MeasureResult {
    public final int width;
    public final int height;

    public FixedItemSlot(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final Map getAlignmentLines() {
        return EmptyMap.INSTANCE;
    }

    @Override
    public final Function1 getOnDispose() {
        // Null means no dispose action is run.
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

    @Override
    public final void placeChildren() {
    }
}
