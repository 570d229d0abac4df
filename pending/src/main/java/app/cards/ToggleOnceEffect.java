/*
 * A coroutine body that, when its once field is true, uses a shared Boolean holder to tell a first
 * run from later ones and sends CardsResetAction to the CardsStore on the later runs. create
 * copies all three fields, so every run started through invoke reads and writes the same holder,
 * and the state survives between runs.
 */
package app.cards;

import app.card2.CardsResetAction;
import com.bribenex.presentation.card.CardsStore;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class ToggleOnceEffect extends SuspendLambda implements Function2 {
    /**
     * When this is false, invokeSuspend neither reads the holder nor sends any action.
     */
    public final boolean once;
    public final CardsStore store;
    /**
     * This holder is the only state carried from one run to the next.
     */
    public final o.a0_2 flag;

    public ToggleOnceEffect(boolean z, CardsStore cardsStore, o.a0_2 mutableStateHolder, Continuation continuation) {
        super(2, continuation);
        this.once = z;
        this.store = cardsStore;
        this.flag = mutableStateHolder;
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ToggleOnceEffect) create((CoroutineScope) coroutineScope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        CardsStore cardsStore = this.store;
        o.a0_2 mutableStateHolder = this.flag;
        return new ToggleOnceEffect(this.once, cardsStore, mutableStateHolder, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.d_2.N(obj);
        // The first run only marks the flag; later runs reset the cards
        if (this.once) {
            o.a0_2 mutableStateHolder = this.flag;
            // Trace: if the holder is false, it is set to TRUE and nothing is sent; on the next
            // run it is true, so the reset is sent. Nothing here sets it back to false, so every
            // run after the first sends the reset. Unboxing throws if the holder's value is null.
            if (((Boolean) mutableStateHolder.getValue()).booleanValue()) {
                CardsResetAction resetAction = CardsResetAction.INSTANCE;
                store.sendAction(resetAction);
            } else {
                mutableStateHolder.setValue(Boolean.TRUE);
            }
        }
        return Unit.INSTANCE;
    }
}
