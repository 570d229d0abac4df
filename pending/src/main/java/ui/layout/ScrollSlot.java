/*
 * Measure result with a fixed width and height that places content by passing a placeable to a
 * callback. When the scope can scroll and the root holder has an overlay rectangle, the overlay's
 * placeable is used; otherwise the holder's own placeable is used. It reports no alignment lines.
 */
package ui.layout;

import java.util.Map;

import app.jalderel.bridge.Holder;
import app.jalderel.bridge.Rect;
import kotlin.collections.EmptyMap;
import kotlin.jvm.functions.Function1;

public final class ScrollSlot implements MeasureResult {
    public final int width;
    public final int height;
    public final SlotScope scope;
    public final LayoutNode state;
    public final Function1 callback;

    public ScrollSlot(int width, int height, SlotScope scope, LayoutNode state, Function1 callback) {
        this.width = width;
        this.height = height;
        this.scope = scope;
        this.state = state;
        this.callback = callback;
    }

    @Override
    public final Map getAlignmentLines() {
        return EmptyMap.INSTANCE;
    }

    @Override
    public final void placeChildren() {
        boolean canScroll = this.scope.canScroll();
        Function1 function1 = this.callback;
        LayoutNode state = this.state;
        // If scrolling is allowed but there is no overlay, placement falls back to the holder's
        // own placeable.
        if (canScroll) {
            Rect rect = ((Holder) state.root.chain.inner).overlay;
            if (rect != null) {
                function1.invoke(rect.placeable);
                return;
            }
        }
        function1.invoke(((Holder) state.root.chain.inner).placeable);
    }

    @Override
    public final int getWidth() {
        return this.width;
    }

    @Override
    public final int getHeight() {
        return this.height;
    }
}
