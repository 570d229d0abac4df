/*
 * Extends N3.i_2 with a single callback that receives a FocusStateHolder.
 */
package app.ui.callbacks;

import N3.i_2;

public interface FocusRequestListener extends i_2 {
    void onFocusRequest(FocusStateHolder focusStateHolder);
}
