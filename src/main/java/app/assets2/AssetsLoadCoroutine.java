/*
 * Coroutine body that asks the assets store to refresh. invoke makes a new instance bound to the
 * given continuation and runs invokeSuspend with Unit, which sends the Refresh action to the
 * captured store. Nothing is awaited, so the whole call finishes before invoke returns Unit.
 */
package app.assets2;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.assets.ResultEvent;

import kotlinx.coroutines.CoroutineScope;

import com.bribenex.presentation.asset.AssetsStore;

import kotlin.Unit;

/**
 * Coroutine body that dispatches Refresh once and never suspends.
 */
public final class AssetsLoadCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final AssetsStore store;

    public AssetsLoadCoroutine(AssetsStore store, Continuation continuation) {
        super(2, continuation);
        this.store = store;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        AssetsLoadCoroutine coroutine = (AssetsLoadCoroutine) create((CoroutineScope) scope,
                (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Only the store carries over; the value argument, which holds the coroutine scope, is
        // dropped.
        return new AssetsLoadCoroutine(this.store, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.d_2.N(result);
        ResultEvent.Refresh action = ResultEvent.Refresh.INSTANCE;
        this.store.sendAction(action);
        return Unit.INSTANCE;
    }
}
