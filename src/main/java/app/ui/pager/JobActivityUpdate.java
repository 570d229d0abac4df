/*
 * A coroutine body that keeps a shared Boolean focus flag in step with a focus event. Gaining
 * focus sets the flag, and losing focus clears it only when the job held in a second state is
 * absent or finished. invoke builds a fresh copy through create with the same captured values and
 * runs invokeSuspend on it right away. The body never suspends and always returns Unit.
 */
package app.ui.pager;

public final class JobActivityUpdate extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final boolean $focused;
    public final androidx.compose.runtime.MutableState $hasFocusState;
    public final androidx.compose.runtime.MutableState $job;

    public JobActivityUpdate(boolean focused, androidx.compose.runtime.MutableState hasFocusState, androidx.compose.runtime.MutableState job, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$focused = focused;
        this.$hasFocusState = hasFocusState;
        this.$job = job;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        return new JobActivityUpdate(this.$focused, this.$hasFocusState, this.$job, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        JobActivityUpdate jobActivityUpdate = (JobActivityUpdate) create((kotlinx.coroutines.CoroutineScope) obj, (kotlin.coroutines.Continuation) obj2);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        jobActivityUpdate.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.d_2.N(obj);
        if (this.$focused) {
            this.$hasFocusState.setValue(Boolean.TRUE);
        } else {
            // The stored value is unboxed directly, so hasFocusState must hold a non-null Boolean.
            // For example, an unfocused event with the flag true and the job active leaves the
            // flag true; once the job is inactive, the same event sets it to false.
            Object value = this.$hasFocusState.getValue();
            if (((Boolean) value).booleanValue()) {
                kotlinx.coroutines.Job job = (kotlinx.coroutines.Job) this.$job.getValue();
                // Clear the flag only once no job is still running.
                if (job == null || !job.isActive()) {
                    this.$hasFocusState.setValue(Boolean.FALSE);
                }
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
