/*
 * Continuation frame for ThreeDsRepository.fetchEarliestPending; it keeps a response, the last
 * result and a state label, and on resume calls that method again with itself.
 */
package app.coroutines;

import io.ktor.client.statement.HttpResponse;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProducerContinuation extends ContinuationImpl {
    public HttpResponse delegate;
    public Object result;
    public int label;
    public final ThreeDsRepository owner;

    public ProducerContinuation(ThreeDsRepository owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // ORing in Integer.MIN_VALUE sets only the sign bit, so the state number in the lower bits
        // is kept.
        label |= Integer.MIN_VALUE;
        return owner.fetchEarliestPending(this);
    }
}
