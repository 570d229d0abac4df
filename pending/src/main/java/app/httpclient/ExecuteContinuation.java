package app.httpclient;

public final class ExecuteContinuation extends t8.c_2 {

    public Object result;
    public int label;

    @Override
    public final Object r(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        // Re-enters executeStep with this continuation and returns whatever executeStep
        // yields.
        return PipelinePhases.executeStep(null, null, null, this);
    }

    public ExecuteContinuation(r8.c_2 continuation) {
        super(continuation);
    }
}
