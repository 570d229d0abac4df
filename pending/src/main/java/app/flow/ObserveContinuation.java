/*
 * Carries state for a call through ComposeUtils.resumeUntilFinal: r stores the incoming result in
 * input, sets the sign bit of flags, then passes itself back in.
 */
package app.flow;

import app.executor.ComposeUtils;
import t8.c_2;

public final class ObserveContinuation extends c_2 {

    public I3.u_2 scope;
    public Object input;
    public int flags;

    public ObserveContinuation(r8.c_2 continuation) { super(continuation); }

    @Override
    public final Object r(Object result) {
        this.input = result;
        flags |= Integer.MIN_VALUE;
        return ComposeUtils.resumeUntilFinal(null, this);
    }
}
