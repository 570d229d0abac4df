/*
 * Suspend lambda that, when run, feeds its input to com.bumptech.glide.d_2.N and then calls
 * flow.advance() a single time, returning Unit without suspending. invoke gets a new instance for
 * the same flow through create and runs it at once.
 */
package app.flow;

public final class RestartFlowCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final FlowController flow;

    public RestartFlowCoroutine(FlowController flow, kotlin.coroutines.Continuation complete) {
        super(2, complete);
        this.flow = flow;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The casts throw ClassCastException for arguments of other types; Unit is returned no
        // matter what the body produces.
        RestartFlowCoroutine coroutine = (RestartFlowCoroutine) this.create((kotlinx.coroutines.CoroutineScope) p1, (kotlin.coroutines.Continuation) p2);
        Object n = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(n);
        return n;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object p1, kotlin.coroutines.Continuation complete) {
        return new RestartFlowCoroutine(flow, complete);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.d_2.N(result);
        flow.advance();
        return kotlin.Unit.INSTANCE;
    }
}
