package app.session2;

/**
 * Completion continuation synthesised by {@code Navigator.runLocked}.
 */
public final class LockedRunContinuation extends t8.c_2 {
    /**
     * key is the only value runLocked keeps across a suspension.
     */
    public int label;
    /** Kept across suspensions of {@code runLocked}. */
    public W8.d_2 key;
    /** Outer instance captured for {@code Navigator.runLocked}. */
    public final Navigator owner;
    /** Result slot for resuming {@code runLocked}. */
    public Object result;

    public LockedRunContinuation(Navigator owner, t8.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object r(Object obj) {
        this.result = obj;
        label |= Integer.MIN_VALUE;
        // Sets the sign bit of label, keeps its lower bits, then re-enters runLocked.
        return owner.runLocked(this);
    }
}
