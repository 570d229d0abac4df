package app.assets2;

import O8.CoroutineScope;

import com.bribenex.presentation.asset.AssetsStore;

import n8.Unit;

/**
 * Coroutine body that dispatches LoadAction once and never suspends.
 */
public final class AssetsLoadCoroutine extends t8.SuspendLambda implements C8.Function2 {
    public final AssetsStore store;

    public AssetsLoadCoroutine(AssetsStore store, r8.Continuation continuation) {
        super(2, continuation);
        this.store = store;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // invoke builds a fresh copy through create, runs it directly and returns Unit, never a
        // suspension marker.
        AssetsLoadCoroutine coroutine = (AssetsLoadCoroutine) create((CoroutineScope) scope,
                (r8.Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final r8.Continuation create(Object value, r8.Continuation completion) {
        return new AssetsLoadCoroutine(this.store, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // COROUTINE_SUSPENDED is read but never returned.
        s8.CoroutineSingletons suspended = s8.CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.d_2.N(result);
        S6.LoadAction action = S6.LoadAction.INSTANCE;
        this.store.c(action);
        return Unit.INSTANCE;
    }
}
