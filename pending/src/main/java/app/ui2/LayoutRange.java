/*
 * Tracks a [start, end) character range over a StaticLayout and notifies a weakly held
 * Invalidatable when the range changes. Start and end begin at -1, meaning no range. isValid
 * accepts a range only when start is non-negative and strictly less than end. Two lazy values
 * built with LazyBoundary indices 0 and 1 are created at construction.
 */
package app.ui2;

import android.text.StaticLayout;

import app.lazy.LazyMode;

import java.lang.ref.WeakReference;

public final class LayoutRange {
    public static final io.sentry.hints.j_2 sentinel = new io.sentry.hints.j_2();
    public int end;
    /**
     * Weak reference, so the notified object is not kept alive by this range. A cleared reference
     * just skips notification.
     */
    public WeakReference invalidatorRef;
    public final StaticLayout layout;
    public final Object lazyFirst;
    public final Object lazyLast;
    public int start;

    public LayoutRange(StaticLayout staticLayout) {
        this.layout = staticLayout;
        this.start = -1;
        this.end = -1;
        this.lazyFirst = com.bumptech.glide.c_2.D(LazyMode.NONE, new LazyBoundary(this, 0));
        this.lazyLast = com.bumptech.glide.c_2.D(LazyMode.NONE, new LazyBoundary(this, 1));
    }

    public final boolean isValid() {
        int start = this.start;
        // For example, (3, 7) is valid, while (-1, -1) and (5, 5) are not.
        return start >= 0 && start < this.end;
    }

    public final void setRange(int start, int end) {
        // Setting an identical range returns early, so no needless invalidate call is made.
        if (this.start == start && this.end == end) {
            return;
        }
        this.start = start;
        this.end = end;
        WeakReference weakReference = this.invalidatorRef;
        if (weakReference != null) {
            Invalidatable invalidatable = (Invalidatable) weakReference.get();
            if (invalidatable != null) {
                invalidatable.invalidate();
            }
        }
    }
}
