/*
 * Zero-argument callback that forwards one intent singleton to an AppUpdateGateStore through
 * sendAction and returns Unit; variant 0 sends DismissIntent, and every other variant sends
 * ReloadIntent.
 */
package app.ui.actions2;

import app.about.DismissIntent;
import app.about.ReloadIntent;
import com.bribenex.presentation.preference.AppUpdateGateStore;

import kotlin.Unit;

/**
 * Callback that sends an intent to the update gate store; the variant selects the intent.
 */
public final class GateUpdateAction implements kotlin.jvm.functions.Function0 {
    public final int variant;
    public final AppUpdateGateStore gateStore;

    @Override
    public Object invoke() {
        // Variants 1 and above, and negative values, all reach a ReloadIntent branch, so only
        // variant 0 dismisses.
        switch (variant) {
            case 0:
                {
                    DismissIntent dismissIntent = DismissIntent.INSTANCE;
                    // The same DismissIntent instance is sent each time, so the store receives
                    // identical objects on repeated invocations.
                    gateStore.sendAction(dismissIntent);
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    ReloadIntent reloadIntent = ReloadIntent.INSTANCE;
                    gateStore.sendAction(reloadIntent);
                    return Unit.INSTANCE;
                }
            default:
                {
                    ReloadIntent reloadIntent = ReloadIntent.INSTANCE;
                    gateStore.sendAction(reloadIntent);
                    return Unit.INSTANCE;
                }
        }
    }

    public GateUpdateAction(AppUpdateGateStore gateStore, int variant) {
        this.variant = variant;
        this.gateStore = gateStore;
    }
}
