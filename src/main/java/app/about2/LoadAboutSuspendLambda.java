/*
 * Coroutine body that sends InitIntent to an AboutStore when it runs. invoke makes a fresh copy
 * through create, bound to the given continuation, runs that copy's invokeSuspend with Unit and
 * returns Unit. invokeSuspend finishes without suspending, so the intent is already sent when
 * invoke returns.
 */
package app.about2;

import com.bribenex.presentation.preference.AboutStore;

import app.about.InitIntent;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class LoadAboutSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public final AboutStore store;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        LoadAboutSuspendLambda lambda = (LoadAboutSuspendLambda) create((kotlinx.coroutines.CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.d_2.N(result);
        InitIntent init = InitIntent.INSTANCE;
        store.sendAction(init);
        return Unit.INSTANCE;
    }

    public LoadAboutSuspendLambda(AboutStore store, Continuation continuation) {
        super(2, continuation);
        this.store = store;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new LoadAboutSuspendLambda(store, continuation);
    }
}
