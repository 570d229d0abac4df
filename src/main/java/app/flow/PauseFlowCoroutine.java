/*
 * Suspend lambda whose body hands its input to com.bumptech.glide.d_2.N, then calls flow.advance()
 * once and completes without suspending. invoke builds a new copy for the same flow through create
 * and runs it straight away with Unit.
 */
package app.flow;

public final class PauseFlowCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final FlowController flow;

    public PauseFlowCoroutine(FlowController flow, kotlin.coroutines.Continuation complete) {
        super(2, complete);
        this.flow = flow;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // A p1 that is not a CoroutineScope, or a p2 that is not a Continuation, fails the cast;
        // the value returned is always Unit.
        PauseFlowCoroutine coroutine = (PauseFlowCoroutine) this.create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2);
        Object n = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(n);
        return n;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object scope, kotlin.coroutines.Continuation complete) {
        return new PauseFlowCoroutine(flow, complete);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.d_2.N(value);
        flow.advance();
        return kotlin.Unit.INSTANCE;
    }
}
