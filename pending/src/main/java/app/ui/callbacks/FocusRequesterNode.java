/*
 * Forwards each focus request to effect.callback, so effect must be set before onFocusRequest
 * runs.
 */
package app.ui.callbacks;

import app.draw.v_2;

public final class FocusRequesterNode extends v_2 implements FocusRequestListener {
    public ErrorEffect effect;

    @Override // app.ui.callbacks.FocusRequestListener
    public final void onFocusRequest(FocusStateHolder focusStateHolder) {
        this.effect.callback.invoke(focusStateHolder);
    }
}
