/*
 * Coroutine frame for ApprovalGateway.confirmApproval, keeping the owner, the resumed value, the
 * state label and a long timestamp slot. Resuming calls confirmApproval with 0L and this frame.
 */
package app.session2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ConfirmApprovalContinuation extends ContinuationImpl {
    public long timestamp;
    public Object result;
    public int state;
    public final ApprovalGateway owner;

    public ConfirmApprovalContinuation(ApprovalGateway approvalGateway, ContinuationImpl continuation) {
        super(continuation);
        this.owner = approvalGateway;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks a resumed call.
        this.state |= Integer.MIN_VALUE;
        return this.owner.confirmApproval(0L, this);
    }
}
