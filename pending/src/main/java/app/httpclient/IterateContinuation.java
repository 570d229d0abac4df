/*
 * Resume state for PipelinePhases.iterate, keeping the iterator and response across a suspension.
 */
package app.httpclient;

import java.util.Iterator;

public final class IterateContinuation extends t8.c_2 {

    public Iterator iterator;
    public T7.b_2 response;
    public Object result;
    public int label;

    @Override
    public final Object r(Object value) {
        this.result = value;
        // Setting the sign bit marks a resumption before iterate is re-entered with nulls and this
        // continuation.
        this.label |= Integer.MIN_VALUE;
        return PipelinePhases.iterate(null, null, this);
    }

    public IterateContinuation(r8.c_2 continuation) {
        super(continuation);
    }
}
