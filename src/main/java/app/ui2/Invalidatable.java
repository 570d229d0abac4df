/*
 * Callback that LayoutRange.setRange calls, through a weak reference, after its range changes.
 */
package app.ui2;

public interface Invalidatable {
    void invalidate();
}
