package app.httpclient;

public final class ExecuteContinuation extends t8.c_2 {

    public Object result;
    public int label;

    @Override
    public final Object r(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        // Re-enters executeStep with this continuation, but returns unit whatever executeStep
        // yields.
        PipelinePhases.executeStep(null, null, null, this);
        return n8.v_2.a;
    }

    public ExecuteContinuation(r8.c_2 continuation) {
        super(continuation);
    }
}
