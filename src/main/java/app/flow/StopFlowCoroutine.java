/*
 * Suspend lambda whose body runs com.bumptech.glide.d_2.N on its input and then calls flow.sync()
 * a single time, never suspending. invoke creates a new copy for the same flow through create and
 * executes it straight away with Unit.
 */
package app.flow;

public final class StopFlowCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final FlowController flow;

    public StopFlowCoroutine(FlowController flow, kotlin.coroutines.Continuation complete) {
        super(2, complete);
        this.flow = flow;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Wrong argument types make the casts throw ClassCastException; invoke returns Unit
        // whatever the body yields.
        StopFlowCoroutine coroutine = (StopFlowCoroutine) this.create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2);
        Object unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object p1, kotlin.coroutines.Continuation complete) {
        return new StopFlowCoroutine(flow, complete);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.d_2.N(result);
        flow.sync();
        return kotlin.Unit.INSTANCE;
    }
}
