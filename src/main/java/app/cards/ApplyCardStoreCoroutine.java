/*
 * Coroutine body that sends Init once to the captured ApplyCardStore each time it is started, then
 * finishes with Unit. invoke builds a fresh instance through create with the given continuation
 * and runs that instance's invokeSuspend directly.
 */
package app.cards;

import applycard.Init;
import com.bribenex.presentation.card.ApplyCardStore;

public final class ApplyCardStoreCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final ApplyCardStore $store;

    public ApplyCardStoreCoroutine(ApplyCardStore applyCardStore, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.$store = applyCardStore;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        ApplyCardStoreCoroutine coroutine = (ApplyCardStoreCoroutine) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // The resumed result is handed to d_2.N before the action goes out. No branch returns
        // COROUTINE_SUSPENDED, so the body completes in a single step.
        com.bumptech.glide.d_2.N(result);
        this.$store.sendAction(Init.INSTANCE);
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new ApplyCardStoreCoroutine(this.$store, continuation);
    }
}
