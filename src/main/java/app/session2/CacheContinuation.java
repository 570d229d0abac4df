package app.session2;

/**
 * Completion continuation synthesised by {@code InstallMarkCoordinator.runInstallSequence}.
 */
public final class CacheContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    /** Outer instance captured for {@code InstallMarkCoordinator.runInstallSequence}. */
    public final InstallMarkCoordinator owner;
    /** Result slot for resuming {@code runInstallSequence}. */
    public Object result;

    public CacheContinuation(InstallMarkCoordinator owner, kotlin.coroutines.jvm.internal.ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Only the sign bit is set, so the lower bits of label survive re-entry.
        label |= Integer.MIN_VALUE;
        return owner.runInstallSequence(this);
    }
}
