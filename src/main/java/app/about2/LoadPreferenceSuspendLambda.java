/*
 * Coroutine body that sends PreferenceLoadIntent to a PreferenceStore when it runs. invoke makes a
 * fresh copy through create, bound to the given continuation, runs that copy's invokeSuspend with
 * Unit and returns Unit. invokeSuspend finishes without suspending, so the intent is already sent
 * when invoke returns.
 */
package app.about2;

import com.bribenex.presentation.preference.PreferenceStore;

import app.about.PreferenceLoadIntent;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class LoadPreferenceSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    public final PreferenceStore store;

    @Override
    public final Object invoke(Object scope, Object continuation) {
        LoadPreferenceSuspendLambda lambda = (LoadPreferenceSuspendLambda) create((kotlinx.coroutines.CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.d_2.N(result);
        PreferenceLoadIntent load = PreferenceLoadIntent.INSTANCE;
        store.sendAction(load);
        return Unit.INSTANCE;
    }

    public LoadPreferenceSuspendLambda(PreferenceStore store, Continuation continuation) {
        // Arity 2 matches Function2, which takes a scope and a continuation.
        super(2, continuation);
        this.store = store;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // Only the store is carried into the copy; the value argument is ignored.
        return new LoadPreferenceSuspendLambda(store, continuation);
    }
}
