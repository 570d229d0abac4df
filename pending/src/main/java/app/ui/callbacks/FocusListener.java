/*
 * Extends N3.i_2 with a single callback, onFocusChanged, which takes a FlowOwner.
 */
package app.ui.callbacks;

import N3.i_2;

public interface FocusListener extends i_2 {
    void onFocusChanged(FlowOwner flowOwner);
}
