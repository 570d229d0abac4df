/*
 * A coroutine body that calls the stored one-argument callback with the stored String and then
 * completes without suspending. invoke runs a fresh copy built by create, which carries the same
 * callback and argument, and passes Unit into invokeSuspend.
 */
package app.cards;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class CallbackInvokeSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1 callback;
    public final String argument;

    public CallbackInvokeSuspend(Function1 callback, String argument, Continuation completion) {
        super(2, completion);
        this.callback = callback;
        this.argument = argument;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((CallbackInvokeSuspend) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CallbackInvokeSuspend(callback, argument, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.d_2.N(obj);
        // The callback's return value is dropped. Any exception it throws propagates out of
        // invokeSuspend.
        callback.invoke(argument);
        return Unit.INSTANCE;
    }
}
