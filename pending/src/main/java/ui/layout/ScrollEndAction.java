/*
 * Reacts to offsets reported by a native scroll view. Each call scales the IntOffset by the
 * LoadingState's scale, takes the y or x component as the offset, stores it, and passes it to a
 * SnapLayoutManager target. Kind 0 then resets the target's scroll. Every other kind also
 * refreshes the dragging flag and clears a pending target once the pointer reaches it. Without a
 * pending target, it applies the movement since the last consumed offset to the target, limited by
 * the content still left.
 */
package ui.layout;

import app.flow.ScrollableBehavior;
import app.loading.LoadingState;
import app.render.IntOffset;
import app.render.Measurement;
import app.scroll.SnapLayoutManager;
import app.ui.pager.DeliveryMetrics;
import app.ui.pager.NotificationScreenKt;
import app.ui.pager.ViewUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import ui.unit.PackedOffset;

public final class ScrollEndAction implements Function1 {
    /**
     * Chooses the branch in invoke: 0 takes the short reset path, and any other value takes the
     * full scroll-tracking path.
     */
    public final int kind;
    public final LoadingState state;
    /**
     * When true the y component of the scaled offset becomes the scroll offset, otherwise the x
     * component.
     */
    public final boolean reverse;
    public final ScrollableBehavior target;

    public ScrollEndAction(LoadingState effectImpl, boolean reverse, ScrollableBehavior scrollableBehavior, int kind) {
        this.kind = kind;
        this.state = effectImpl;
        this.reverse = reverse;
        this.target = scrollableBehavior;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        IntOffset intOffset = (IntOffset) obj;
        LoadingState state = this.state;
        ScrollableBehavior target = this.target;
        switch (this.kind) {
            case 0: {
                IntOffset pointerInput = NotificationScreenKt.scaled(intOffset, state.getScale());
                int offset = (int) (reverse ? pointerInput.y : pointerInput.x);
                state.setOffset(offset);
                SnapLayoutManager snapLayoutManager = target instanceof SnapLayoutManager ? (SnapLayoutManager) target : null;
                if (snapLayoutManager != null) {
                    snapLayoutManager.updateSnapOffset(offset);
                }
                ViewUtils.resetScroll(target, pointerInput);
                return Unit.INSTANCE;
            }
            default: {
                IntOffset pointerInput2 = NotificationScreenKt.scaled(intOffset, state.getScale());
                int offset = (int) (reverse ? pointerInput2.y : pointerInput2.x);
                state.markScrolling();
                state.setOffset(offset);
                Float remaining = null;
                SnapLayoutManager snapLayoutManager = target instanceof SnapLayoutManager ? (SnapLayoutManager) target : null;
                if (snapLayoutManager != null) {
                    snapLayoutManager.updateSnapOffset(offset);
                }
                Measurement measurement = state.measurement;
                // With no measurement the dragging flag is set to false rather than left as it
                // was.
                Boolean dragging = measurement != null ? measurement.dragging : false;
                state.draggingState.setValue(dragging);
                PackedOffset pendingTarget = state.pendingTarget;
                if (pendingTarget != null) {
                    // The pending target is reached once both coordinates are within half a scale unit.
                    double tolerance = state.getScale() * 0.5;
                    // x sits in the high 32 bits and y in the low 32 bits. With scale 2 the
                    // tolerance is 1, so a target of (100, 40) is cleared at a pointer of (101,
                    // 40) but not at (102, 40).
                    long packed = pendingTarget.packed;
                    if (Math.abs((int) (packed >> 32) - pointerInput2.x) <= tolerance
                            && Math.abs((int) (packed & 0xffffffffL) - pointerInput2.y) <= tolerance) {
                        state.pendingTarget = null;
                    }
                } else {
                    // Movement since the last consumed offset: an offset of 150 with 100 already
                    // consumed gives 50. A delta smaller than 1 in magnitude truncates to 0 and is
                    // ignored.
                    float delta = offset - state.consumed;
                    if ((int) delta != 0) {
                        DeliveryMetrics.applyScrollDelta(target);
                        Integer num = state.contentSize;
                        if (num != null) {
                            // With a content size of 1000, a viewport of 800 and 100 consumed,
                            // remaining is 100. Without a known content size it stays null and no
                            // upper limit applies.
                            remaining = num.intValue() - state.getViewportSize() - state.consumed;
                        }
                        if (offset >= 0 || !ViewUtils.isFullyScrolled(target)) {
                            // Only the part of the delta that still fits the remaining content is consumed.
                            if (remaining != null && delta > remaining) {
                                // When the remaining content truncates to zero or less, only the
                                // fill offset is adjusted and consumed stays the same.
                                if ((int) remaining.floatValue() <= 0) {
                                    DeliveryMetrics.adjustFillOffset(target, offset);
                                } else {
                                    float consumed = state.consumed;
                                    // With a delta of 50 and 30 remaining, consumed grows by only
                                    // 30, while the full delta of 50 is still applied to the
                                    // target.
                                    state.consumed = Math.min(delta, remaining.floatValue()) + consumed;
                                    ViewUtils.applyScrollDelta(target, delta);
                                    DeliveryMetrics.adjustFillOffset(target, offset);
                                }
                            } else {
                                // consumed never goes below zero: 20 consumed with a delta of -50
                                // gives 0.
                                state.consumed = Math.max(0.0F, state.consumed + delta);
                                ViewUtils.applyScrollDelta(target, delta);
                                DeliveryMetrics.adjustFillOffset(target, offset);
                            }
                        }
                    }
                }
                return Unit.INSTANCE;
            }
        }
    }
}
