/*
 * A coroutine body that sends ClearCardsAction.INSTANCE to its CardsStore and completes in one
 * step without suspending. invoke goes through create, which builds a new instance around the same
 * store, and then runs invokeSuspend on that copy with Unit as the input.
 */
package app.cards;

import app.card2.ClearCardsAction;
import com.bribenex.presentation.card.CardsStore;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ClearCardsEffect extends SuspendLambda implements Function2 {
    public final CardsStore store;

    public ClearCardsEffect(CardsStore cardsStore, Continuation continuation) {
        super(2, continuation);
        this.store = cardsStore;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // invoke runs the copy that create returns, not this instance.
        return ((ClearCardsEffect) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ClearCardsEffect(store, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.d_2.N(obj);
        ClearCardsAction action = ClearCardsAction.INSTANCE;
        // Every path returns Unit after the single send, so a caller never sees this body suspend.
        store.sendAction(action);
        return Unit.INSTANCE;
    }
}
