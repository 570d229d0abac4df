/*
 * Suspend lambda that takes a Boolean and picks the start route: true gives Route.Main and false
 * gives Route.Welcome. invoke builds a fresh lambda through create, which copies the flag into
 * isMainRoute, then runs it at once with Unit. The body returns the route without suspending.
 */
package app.di;

import com.bribenex.core.navigation.Route;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class StartRouteLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public boolean isMainRoute;

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Boolean value = (Boolean) obj;
        // The first argument must be a non-null Boolean, and the second must be the caller's
        // Continuation.
        return ((StartRouteLambda) create(value, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        boolean isMain = ((Boolean) obj).booleanValue();
        // The new instance, not this one, carries the flag. Arity 2 is passed to SuspendLambda.
        StartRouteLambda startRouteLambda = new StartRouteLambda(2, continuation);
        startRouteLambda.isMainRoute = isMain;
        return startRouteLambda;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspendMarker = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.d_2.N(obj);
        // The choice depends only on the flag that create copied in.
        return this.isMainRoute ? Route.Main.INSTANCE : Route.Welcome.INSTANCE;
    }

    public StartRouteLambda(int i, Continuation continuation) {
        super(i, continuation);
    }
}
