/*
 * Holds the saved epoch, session, label and result of a suspended PollBlock call, and resumes it
 * by calling back into the block.
 */
package app.session.events;

import poll.PollBlock;
import session.Session;

public final class SessionPollContinuation extends t8.c_2 {
    public final PollBlock block;
    public long epoch;
    public Session session;
    public int label;
    public Object result;

    public SessionPollContinuation(PollBlock block, r8.c_2 continuation) {
        super(continuation);
        this.block = block;
    }

    @Override
    public final Object r(Object obj) {
        this.result = obj;
        // OR-ing in Integer.MIN_VALUE sets the sign bit and leaves the lower label bits unchanged.
        this.label |= Integer.MIN_VALUE;
        return this.block.a(null, this);
    }
}
