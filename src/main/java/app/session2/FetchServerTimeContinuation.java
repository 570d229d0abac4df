/*
 * Coroutine frame for ApprovalGateway.fetchServerTime with no extra local slots, only the owner,
 * the resumed value and the state label. invokeSuspend re-enters fetchServerTime with this frame.
 */
package app.session2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchServerTimeContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final ApprovalGateway owner;

    public FetchServerTimeContinuation(ApprovalGateway approvalGateway, ContinuationImpl continuation) {
        super(continuation);
        this.owner = approvalGateway;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks a resumed call.
        this.state |= Integer.MIN_VALUE;
        return this.owner.fetchServerTime(this);
    }
}
