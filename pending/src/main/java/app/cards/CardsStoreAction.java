package app.cards;

import app.card2.CardsInitAction;
import app.card2.CardsResetAction;
import app.card2.CardsResumeAction;
import com.bribenex.presentation.card.CardsStore;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Store action keyed by kind. 0 sends init and 1 sends resume. Every other value, including
 * negatives, sends reset.
 */
public final class CardsStoreAction implements Function0 {
    public final int kind;
    public final CardsStore store;

    public CardsStoreAction(CardsStore cardsStore, int kind) {
        this.kind = kind;
        this.store = cardsStore;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                CardsInitAction action = CardsInitAction.INSTANCE;
                store.sendAction(action);
                return Unit.INSTANCE;
            case 1:
                CardsResumeAction action2 = CardsResumeAction.INSTANCE;
                store.sendAction(action2);
                return Unit.INSTANCE;
            default:
                CardsResetAction action3 = CardsResetAction.INSTANCE;
                store.sendAction(action3);
                return Unit.INSTANCE;
        }
    }
}
