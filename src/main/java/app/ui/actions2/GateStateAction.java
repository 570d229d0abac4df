/*
 * Composes the update gate through ScopeSet using a fixed AppUpdateGateState and
 * AppUpdateGateStore: variant 0 calls renderGateState, and any other variant calls
 * renderGateScreen. The Composer comes from the caller, the key argument is not read, and the
 * flags passed on are computed by RecomposeScopeImplKt.updateChangedFlags.
 */
package app.ui.actions2;

import app.about.AppUpdateGateState;

import com.bribenex.presentation.preference.AppUpdateGateStore;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import gate.ScopeSet;
import kotlin.Unit;

public final class GateStateAction implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final AppUpdateGateState gateState;
    public final AppUpdateGateStore gateStore;

    @Override
    public Object invoke(Object composer, Object key) {
        int variant = this.variant;
        Composer comp = (Composer) composer;
        switch (variant) {
            case 0:
                {
                    int keyHash = RecomposeScopeImplKt.updateChangedFlags(1);
                    AppUpdateGateStore gateStore = this.gateStore;
                    // State is passed before store; both render functions take the same argument
                    // order.
                    ScopeSet.renderGateState(this.gateState, gateStore, comp, keyHash);
                    return Unit.INSTANCE;
                }
            default:
                {
                    int keyHash = RecomposeScopeImplKt.updateChangedFlags(1);
                    AppUpdateGateStore gateStore = this.gateStore;
                    // Chosen for every variant other than 0, including negative ones.
                    ScopeSet.renderGateScreen(this.gateState, gateStore, comp, keyHash);
                    return Unit.INSTANCE;
                }
        }
    }

    public GateStateAction(AppUpdateGateState gateState, AppUpdateGateStore gateStore, int flags, int variant) {
        this.variant = variant;
        this.gateState = gateState;
        this.gateStore = gateStore;
    }
}
