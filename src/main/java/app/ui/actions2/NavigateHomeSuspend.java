/*
 * Coroutine body that records a screen view for Tab.HOME through MainTabsKt.trackScreenView and
 * completes with Unit without suspending. invoke creates a new instance bound to the passed
 * continuation and runs invokeSuspend once with Unit.
 */
package app.ui.actions2;

import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import navigation.Tab;

public final class NavigateHomeSuspend extends SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public NavigateHomeSuspend(int arity, Continuation completion) {
        super(arity, completion);
    }

    @Override
    public Continuation create(Object value, Continuation suspend) {
        // Copies always use arity 2, regardless of the arity this instance was constructed with.
        return new NavigateHomeSuspend(2, suspend);
    }

    @Override
    public Object invoke(Object value, Object suspend) {
        NavigateHomeSuspend lambda = (NavigateHomeSuspend) create((CoroutineScope) value, (Continuation) suspend);
        Unit unit = Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public Object invokeSuspend(Object result) {
        CoroutineSingletons singleton = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.d_2.N(result);
        // The class holds no fields, so every copy tracks the same tab.
        MainTabsKt.trackScreenView(Tab.HOME);
        return Unit.INSTANCE;
    }
}
