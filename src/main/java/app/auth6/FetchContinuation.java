/*
 * Holds suspended state for PaymentRepository.reportBinding: invokeSuspend saves the incoming
 * result, sets the sign bit of flags, and calls reportBinding on the owner with itself.
 */
package app.auth6;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {

    public Object value;
    public int flags;
    public final PaymentRepository owner;

    public FetchContinuation(PaymentRepository owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.value = result;
        this.flags |= Integer.MIN_VALUE;
        return owner.reportBinding(this);
    }
}
