/*
 * Continuation that, when resumed, stores the value in input, sets the top bit of labelState, and
 * calls FlowSteps.init again with itself as the continuation.
 */
package app.flow;

// Continuation class for init
public final class InitContinuation extends t8.c_2 {
    public I3.u_2 owner;
    public Object input;
    public int labelState;

    public InitContinuation(r8.c_2 complete) {
        super(complete);
    }

    @Override
    public final Object r(Object o) {
        this.input = o;
        this.labelState = this.labelState | Integer.MIN_VALUE;
        return FlowSteps.init(null, this);
    }
}
