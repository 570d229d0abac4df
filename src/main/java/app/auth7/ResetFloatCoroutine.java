/*
 * Two-argument suspend lambda that sets a shared Compose state to the float 0 each time it runs,
 * without suspending. create builds a new instance around the same state for the given
 * continuation, and invoke runs that instance's body immediately with Unit. Repeated launches
 * therefore share the state but not the coroutine object.
 */
package app.auth7;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ResetFloatCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final MutableState floatState;

    public ResetFloatCoroutine(MutableState floatState, Continuation continuation) {
        super(2, continuation);
        this.floatState = floatState;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ResetFloatCoroutine(floatState, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        ResetFloatCoroutine coroutine = (ResetFloatCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object rawResult) {
        Object suspendResult = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.d_2.N(rawResult);
        // A boxed Float 0.0 is stored, so readers that cast to Number or Float get 0.
        Float zeroValue = 0.0f;
        floatState.setValue(zeroValue);
        return Unit.INSTANCE;
    }
}
