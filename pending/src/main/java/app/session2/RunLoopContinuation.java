package app.session2;

/**
 * Completion continuation synthesised by {@code Navigator.runRequestLoop}.
 */
public final class RunLoopContinuation extends t8.c_2 {
    public int label;
    /** Outer instance captured for {@code Navigator.runRequestLoop}. */
    public final Navigator owner;
    /** Result slot for resuming {@code runRequestLoop}. */
    public Object result;

    public RunLoopContinuation(Navigator owner, t8.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object r(Object obj) {
        this.result = obj;
        // Only the sign bit changes, and the lower bits of label stay as they were.
        label |= Integer.MIN_VALUE;
        // The request argument is passed as null on resume, and the owner goes in explicitly.
        return Navigator.runRequestLoop(owner, null, this);
    }
}
