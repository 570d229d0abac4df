package app.cards;

import cardflow.Load;
import cardflow.Retry;
import cardflow.SilentRefresh;
import com.bribenex.presentation.card.CardsStore;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Store action keyed by kind. 0 sends the first load and 1 a load again after a failure. Every
 * other value, including negatives, sends the quiet reload.
 */
public final class CardsStoreAction implements Function0<Unit> {
    public final int kind;
    public final CardsStore store;

    public CardsStoreAction(CardsStore cardsStore, int kind) {
        this.kind = kind;
        this.store = cardsStore;
    }

    @Override
    public final Unit invoke() {
        switch (this.kind) {
            case 0:
                Load action = Load.INSTANCE;
                store.sendAction(action);
                return Unit.INSTANCE;
            case 1:
                Retry action2 = Retry.INSTANCE;
                store.sendAction(action2);
                return Unit.INSTANCE;
            default:
                SilentRefresh action3 = SilentRefresh.INSTANCE;
                store.sendAction(action3);
                return Unit.INSTANCE;
        }
    }
}
