package app.flow;

// Continuation class used by FlowSteps.finish
public final class FinishContinuation extends t8.c_2 {
    public I3.u_2 owner;
    public I3.f_2 selection;
    public I3.i_2 target;
    public Object input;
    public int labelState;

    public FinishContinuation(r8.c_2 complete) {
        super(complete);
    }

    @Override
    public final Object r(Object o) {
        this.input = o;
        // Sets the top bit of labelState before re-entering finish. The nulls go in because the
        // working state lives in this object's fields.
        this.labelState = this.labelState | Integer.MIN_VALUE;
        // Call the FlowSteps.finish, passing 'this' as the completion.
        return FlowSteps.finish(null, null, null, this);
    }
}
