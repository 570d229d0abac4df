package app.session2;

/**
 * Completion continuation synthesised by {@code StartupGuard.checkStartup}.
 */
public final class StepContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public boolean flag;
    public int index;
    /** Outer instance captured for {@code StartupGuard.checkStartup}. */
    public final StartupGuard owner;
    /** Result slot for resuming {@code checkStartup}. */
    public Object result;

    public StepContinuation(StartupGuard owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit while leaving the lower bits of label unchanged.
        label |= Integer.MIN_VALUE;
        // result is assigned before re-entry so checkStartup sees the resumed value.
        return owner.checkStartup(this);
    }
}
