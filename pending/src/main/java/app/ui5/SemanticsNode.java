/*
 * Node that handles focus requests by marking the given focus state as focusable.
 */
package app.ui5;

import app.composition.LocalDensityKey;
import app.composition.LocalDensityProvider;
import app.draw.ModifierBase;
import app.ui.callbacks.FocusRequestListener;
import app.ui.callbacks.FocusStateHolder;
import app.input.DensityInfo;
import app.jalderel.bridge.ActionHandler;
import app.jalderel.bridge.NodeUtils;

public final class SemanticsNode extends ModifierBase implements ActionHandler, FocusRequestListener {
    @Override
    public final void requestFocus(FocusStateHolder focusState) {
        // Reading the density local requires the node to reach a LocalDensityProvider; the cast
        // fails if the current value is of another type.
        DensityInfo densityInfo = (DensityInfo) ((LocalDensityProvider) NodeUtils.currentValueOf(this, LocalDensityKey.KEY)).state.getValue();
        focusState.setFocusable(true);
    }
}
