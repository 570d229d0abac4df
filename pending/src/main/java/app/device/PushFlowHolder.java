package app.device;

import R8.M_2;
import R8.b_2;

public final class PushFlowHolder {

    public final M_2 getEnvelope;

    public final M_2 getEnvelopeError;

    public final b_2 sendEnvelopeLog;

    public final b_2 getEnvelopeErrorLog;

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
