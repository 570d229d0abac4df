/*
 * Holds resumption state for FlowOwner.suspendFlow; each result passed to r is stored, flagged,
 * then handed back into that call.
 */
package app.flow;

public final class UpdateContinuation extends t8.c_2 {
    public Object input;
    public int labelState;
    public final FlowOwner owner;

    public UpdateContinuation(FlowOwner owner, t8.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object r(Object result) {
        this.input = result;
        // Sets only the sign bit, leaving the lower bits of labelState unchanged.
        this.labelState |= Integer.MIN_VALUE;
        return FlowOwner.suspendFlow(this.owner, this);
    }
}
