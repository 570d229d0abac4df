/*
 * Per-view touch tracking state: scroll position, pointer id, a dragging flag and the view's
 * scaled touch slop.
 */
package app.list.overscroll;

import android.graphics.Rect;
import android.view.ViewConfiguration;

import com.tencent.kuikly.core.render.android.expand.component.list.KRRecyclerView;

import java.lang.ref.WeakReference;

public final class TouchState {
    public int scrollX;
    public int scrollY;
    public int pointerId;
    public boolean dragging;
    public final int kind;
    /**
     * The view is held by a weak reference, so this state does not keep it from being
     * garbage-collected.
     */
    public final WeakReference viewRef;
    public final int touchSlop;
    public final int[] location;
    public final Rect visibleRect;

    public TouchState(KRRecyclerView view, int kind) {
        this.kind = kind;
        // Both kinds set the same fields in the same way; kind is only recorded in its field.
        switch (kind) {
            case 1:
                this.viewRef = new WeakReference(view);
                this.touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
                // location and visibleRect are allocated once per instance, so filling them later
                // needs no new objects.
                this.location = new int[2];
                this.visibleRect = new Rect();
                break;
            default:
                this.viewRef = new WeakReference(view);
                this.touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
                this.location = new int[2];
                this.visibleRect = new Rect();
                break;
        }
    }
}
