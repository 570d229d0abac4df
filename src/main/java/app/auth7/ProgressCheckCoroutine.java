/*
 * Three-argument suspend lambda. Its invoke builds a fresh copy bound to the given continuation
 * and runs that copy's body at once with Unit. The body reads the float in the shared progress
 * state once, then either fires onComplete or writes 0 back, and never suspends. The speed
 * argument does not affect the outcome.
 */
package app.auth7;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

/**
 * Calls onComplete when progress has reached 98% of a positive threshold, otherwise resets progress to zero.
 */
public final class ProgressCheckCoroutine extends SuspendLambda implements Function3<Object, Object, Object, Object> {

    public final float threshold;
    public final Function0 onComplete;
    public final MutableState progress;

    public ProgressCheckCoroutine(float threshold, Function0 onComplete, MutableState progress, Continuation continuation) {
        super(3, continuation);
        this.threshold = threshold;
        this.onComplete = onComplete;
        this.progress = progress;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object speed, Object continuation) {
        CoroutineScope scope = (CoroutineScope) coroutineScope;
        ((Number) speed).floatValue();
        Continuation completion = (Continuation) continuation;
        MutableState local = progress;
        // The new instance carries the completion continuation, so this object's own continuation
        // is not the one used.
        ProgressCheckCoroutine coroutine = new ProgressCheckCoroutine(threshold, onComplete, local, completion);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object rawResult) {
        Object suspendResult = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.d_2.N(rawResult);
        // Example: with a threshold of 100, progress must be at least 98, so 97.5 resets to 0. A
        // threshold of 0 or less always resets.
        if (threshold > 0.0f && ((Number) progress.getValue()).floatValue() >= threshold * 0.98f) {
            onComplete.invoke();
        } else {
            Float zeroVal = 0.0f;
            progress.setValue(zeroVal);
        }
        return Unit.INSTANCE;
    }
}
