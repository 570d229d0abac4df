/*
 * Carries state across FlowOwner.unbind: r records the incoming result, sets the top bit of flags,
 * and calls unbind again with its owner and itself.
 */
package app.flow;

import t8.c_2;

public final class UnbindContinuation extends c_2 {
    public Object result;
    public int flags;
    public final FlowOwner owner;

    public UnbindContinuation(FlowOwner owner, c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object r(Object result) {
        this.result = result;
        flags |= Integer.MIN_VALUE;
        return FlowOwner.unbind(owner, null, this);
    }
}
