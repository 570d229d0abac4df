/*
 * Continuation bound to one FlowController: each resume keeps the result in input, sets the top
 * bit of labelState and re-enters owner.stepTwo, passing itself.
 */
package app.flow;

public final class StepTwoContinuation extends t8.c_2 {
    public Object input;
    public int labelState;
    public final FlowController owner;

    public StepTwoContinuation(FlowController owner, t8.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object r(Object result) {
        this.input = result;
        this.labelState |= Integer.MIN_VALUE;
        return this.owner.stepTwo(this);
    }
}
