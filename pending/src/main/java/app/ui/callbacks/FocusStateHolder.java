/*
 * Reads and writes a focus flag; setContinuation does nothing unless an implementation overrides
 * it.
 */
package app.ui.callbacks;

import N3.r0_2;

public interface FocusStateHolder {
    boolean isFocused();

    default void setContinuation(r0_2 tokenEventContinuation) {}

    void setFocused(boolean z);
}
