/*
 * Gives instance-level access to PushDispatcher's shared flows. Every holder exposes the same
 * static envelope, status and two inbox flows, so all holders observe the same values.
 */
package app.device;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

public final class PushFlowHolder {

    public final StateFlow envelopeFlow;

    public final StateFlow errorFlow;

    public final Flow messageFlow;

    public final Flow resyncFlow;

    public PushFlowHolder() {
        this.envelopeFlow = PushDispatcher.nullStateFlow;

        this.errorFlow = PushDispatcher.statusFlow;

        this.messageFlow = PushDispatcher.retryFlow;

        this.resyncFlow = PushDispatcher.sendFlow;
    }
}
