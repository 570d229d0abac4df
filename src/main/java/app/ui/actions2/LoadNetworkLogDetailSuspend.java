/*
 * Coroutine body that asks a NetworkLogDetailStore to load by sending NetworkLogDetailIntent.Load.
 * invoke builds a fresh instance through create, bound to the given continuation and sharing the
 * same store, then runs invokeSuspend once with Unit. invokeSuspend sends the intent and returns
 * Unit without suspending.
 */
package app.ui.actions2;

import com.bribenex.presentation.shell.NetworkLogDetailStore;

import devtools.NetworkLogDetailIntent;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;

public final class LoadNetworkLogDetailSuspend extends SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final NetworkLogDetailStore store;

    public LoadNetworkLogDetailSuspend(NetworkLogDetailStore store, Continuation completion) {
        // Arity 2 matches the scope and continuation pair that invoke receives.
        super(2, completion);
        this.store = store;
    }

    @Override
    public Continuation create(Object value, Continuation suspend) {
        return new LoadNetworkLogDetailSuspend(this.store, suspend);
    }

    @Override
    public Object invoke(Object value, Object suspend) {
        LoadNetworkLogDetailSuspend lambda = (LoadNetworkLogDetailSuspend) create((CoroutineScope) value, (Continuation) suspend);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is discarded and Unit is returned directly, which holds
        // because the body never suspends.
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSingletons singleton = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.d_2.N(result);
        NetworkLogDetailIntent refresh = NetworkLogDetailIntent.Load.INSTANCE;
        this.store.sendAction(refresh);
        return Unit.INSTANCE;
    }
}
