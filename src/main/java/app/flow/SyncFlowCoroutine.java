/*
 * Suspend lambda that passes its input to com.bumptech.glide.d_2.N and then calls flow.sync()
 * once, finishing with Unit and never suspending. invoke makes a fresh instance bound to the same
 * flow through create and runs its body at once.
 */
package app.flow;

public final class SyncFlowCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final FlowController flow;

    public SyncFlowCoroutine(FlowController flow, kotlin.coroutines.Continuation complete) {
        super(2, complete);
        this.flow = flow;
    }

    @Override
    public final Object invoke(Object n, Object o) {
        // n must be a CoroutineScope and o a Continuation or the casts throw; invoke returns Unit,
        // not the body's result.
        SyncFlowCoroutine coroutine = (SyncFlowCoroutine) this.create((kotlinx.coroutines.CoroutineScope) n, (kotlin.coroutines.Continuation) o);
        Object unitObj = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unitObj);
        return unitObj;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object p1, kotlin.coroutines.Continuation complete) {
        return new SyncFlowCoroutine(flow, complete);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.d_2.N(result);
        flow.sync();
        return kotlin.Unit.INSTANCE;
    }
}
