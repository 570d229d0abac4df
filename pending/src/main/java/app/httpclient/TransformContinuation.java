/*
 * Resume state for TransformPipeline.process, tied to the pipeline instance that created it.
 */
package app.httpclient;

public final class TransformContinuation extends t8.c_2 {

    public Object result;
    public int label;
    public final TransformPipeline owner;

    public TransformContinuation(TransformPipeline owner, t8.c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object r(Object value) {
        this.result = value;
        // Flags the continuation as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        // Resumes on that same owner, passing null as the first argument.
        return this.owner.process(null, this);
    }
}
