/*
 * Coroutine frame for ApprovalGateway.isApproved, carrying only the owner, the resumed value and
 * the state label. Each resume calls isApproved with this frame.
 */
package app.session2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class IsApprovedContinuation extends ContinuationImpl {
    public Object result;
    public int state;
    public final ApprovalGateway owner;

    public IsApprovedContinuation(ApprovalGateway approvalGateway, ContinuationImpl continuation) {
        super(continuation);
        this.owner = approvalGateway;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks a resumed call.
        this.state |= Integer.MIN_VALUE;
        return this.owner.isApproved(this);
    }
}
