package app.session2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.wallet.model.UserProfile;

/**
 * Coroutine frame for ReviewGateway.syncApproval, holding the owner, the resumed value, the state
 * label, a long timestamp slot and a UserProfile slot. Each resume re-enters syncApproval with
 * null, 0L and this frame.
 */
public final class SyncApprovalContinuation extends ContinuationImpl {
    public long timestamp;
    public Object result;
    public UserProfile profile;
    public int state;
    public final ReviewGateway owner;

    public SyncApprovalContinuation(ReviewGateway reviewGateway, ContinuationImpl continuation) {
        super(continuation);
        this.owner = reviewGateway;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks a resumed call.
        this.state |= Integer.MIN_VALUE;
        return this.owner.syncApproval(null, 0L, this);
    }
}
