package app.device;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.StateFlow;

public final class PushFlowHolder {

    public final StateFlow getEnvelope;

    public final StateFlow getEnvelopeError;

    public final Flow sendEnvelopeLog;

    public final Flow getEnvelopeErrorLog;

    /**
     * Every instance exposes the same static flows of PushDispatcher and adds no state of its own.
     */
    public PushFlowHolder() {
        this.getEnvelope = PushDispatcher.nullStateFlow;

        this.getEnvelopeError = PushDispatcher.statusFlow;

        this.sendEnvelopeLog = PushDispatcher.retryFlow;

        this.getEnvelopeErrorLog = PushDispatcher.sendFlow;
    }
}
