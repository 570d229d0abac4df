/*
 * Two-argument suspend lambda. When run, it reads the current RegisterState from a Compose state
 * once and asks the FocusManager to clear focus if getVerificationVisible is true; otherwise it
 * does nothing. create copies the captured FocusManager and state into a new instance for the
 * given continuation. invoke runs that copy's body immediately with Unit.
 */
package app.auth7;

import androidx.compose.runtime.MutableState;

import app.auth3.RegisterState;
import androidx.compose.ui.focus.FocusManager;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Clears focus when the register state has its verification flag set.
 */
public final class ReadStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Holds the FocusManager whose focus gets cleared.
     */
    public final FocusManager scope;
    public final MutableState stateValue;

    public ReadStateCoroutine(FocusManager scope, MutableState stateValue, Continuation continuation) {
        super(2, continuation);
        this.scope = scope;
        this.stateValue = stateValue;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        MutableState local = stateValue;
        FocusManager param = scope;
        return new ReadStateCoroutine(param, local, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        ReadStateCoroutine coroutine = (ReadStateCoroutine) create((CoroutineScope) coroutineScope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object rawResult) {
        Object suspendResult = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.d_2.N(rawResult);
        // The cast assumes the state holds a RegisterState.
        if (((RegisterState) stateValue.getValue()).getVerificationVisible()) {
            // force is false, so a component that has captured focus keeps it.
            scope.clearFocus(false);
        }
        return Unit.INSTANCE;
    }
}
