/*
 * Coroutine frame for PushHandler's acceptToken. It keeps the owner, the resumed value, the state
 * label and a DeviceReport slot. It re-enters the static PushHandler.acceptToken, passing owner
 * first, whenever ContinuationImpl resumes it.
 */
package app.session2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.push.model.DeviceReport;

public final class AcceptTokenContinuation extends ContinuationImpl {
    public Object result;
    public DeviceReport report;
    public int state;
    public final PushHandler owner;

    public AcceptTokenContinuation(PushHandler pushHandler, Continuation continuation) {
        super(continuation);
        this.owner = pushHandler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The awaited call's outcome is stored before re-entry so the owner's method can read it
        // from result.
        this.result = obj;
        // Sign bit marks a resumed call.
        this.state |= Integer.MIN_VALUE;
        return PushHandler.acceptToken(this.owner, null, this);
    }
}
