package app.ui.pager;

/**
 * Coroutine body that keeps the focus flag in step with focus. Gaining focus always sets it;
 * losing focus clears it only when no job is active.
 */
public final class JobActivityUpdate extends coroutines.SuspendLambda implements functions.Function2 {
    public final boolean $focused;
    public final runtime.MutableStateHolder $hasFocusState;
    public final runtime.MutableStateHolder $job;

    public JobActivityUpdate(boolean focused, runtime.MutableStateHolder hasFocusState, runtime.MutableStateHolder job, continuations.Continuation continuation) {
        super(2, continuation);
        this.$focused = focused;
        this.$hasFocusState = hasFocusState;
        this.$job = job;
    }

    @Override
    public final continuations.Continuation create(Object obj, continuations.Continuation continuation) {
        return new JobActivityUpdate(this.$focused, this.$hasFocusState, this.$job, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A fresh instance is built for each call, so the captured focus, state and job are the
        // values given at construction.
        JobActivityUpdate jobActivityUpdate = (JobActivityUpdate) create((jobs.CoroutineScope) obj, (continuations.Continuation) obj2);
        units.Unit unit = units.Unit.INSTANCE;
        jobActivityUpdate.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        intrinsics.CoroutineSingletons coroutineSingletons = intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.d_2.N(obj);
        if (this.$focused) {
            this.$hasFocusState.setValue(Boolean.TRUE);
        } else {
            // When focus is lost and the flag is already false, the flag is left as it is.
            Object value = this.$hasFocusState.getValue();
            if (((Boolean) value).booleanValue()) {
                jobs.Job job = (jobs.Job) this.$job.getValue();
                // Clear the flag only once no job is still running.
                if (job == null || !job.isActive()) {
                    this.$hasFocusState.setValue(Boolean.FALSE);
                }
            }
        }
        return units.Unit.INSTANCE;
    }
}
