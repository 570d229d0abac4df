/*
 * Continuation that, on resume, saves the value in input, sets the top bit of labelState, and
 * calls FlowSteps.select(null, false, null, this), handing itself back as the continuation.
 */
package app.flow;

// Continuation class for select
public final class SelectionContinuation extends t8.c_2 {
    public I3.u_2 owner;
    public I3.f_2 selection;
    public boolean flag;
    public Object input;
    public int labelState;

    public SelectionContinuation(r8.c_2 complete) {
        super(complete);
    }

    @Override
    public final Object r(Object o) {
        this.input = o;
        this.labelState = this.labelState | Integer.MIN_VALUE;
        return FlowSteps.select(null, false, null, this);
    }
}
