package app.cards;

import cardflow.Load;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body that sends Load once through the owner's dispatchIntent each time it
 * starts.
 */
public final class ApplyCardCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final StateDispatch owner;

    public ApplyCardCoroutine(StateDispatch stateDispatch, Continuation continuation) {
        super(2, continuation);
        this.owner = stateDispatch;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // invoke runs the fresh instance built by create, not this one, and then returns Unit.
        ApplyCardCoroutine coroutine = (ApplyCardCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.d_2.N(result);
        // invokeSuspend never returns the COROUTINE_SUSPENDED marker, so the intent goes out in a single step.
        this.owner.getDispatchIntent().invoke(Load.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ApplyCardCoroutine(this.owner, continuation);
    }
}
