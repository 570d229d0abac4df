/*
 * Mutable record grouping a change callback, animation and scroll state, drag and fling flags, and
 * a value.
 */
package ui.layout;

import app.compose.ui.AnimationState;
import app.compose.ui.ScrollState;
import kotlin.jvm.functions.Function2;

public final class DragState {
    public Function2 onChange;
    public AnimationState animationState;
    public boolean isDragging;
    public boolean isFling;
    public ScrollState scrollState;
    public Object value;
}
