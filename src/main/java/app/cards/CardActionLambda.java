/*
 * Zero-argument action bound to a CardActionStore. When invoked, it sends exactly one singleton
 * action (Confirm, Clear or Cancel) to that store, picked by the kind given at construction, and
 * then returns Unit.
 */
package app.cards;

import app.card2.Cancel;
import app.card2.Clear;
import app.card2.Confirm;
import com.bribenex.presentation.card.CardActionStore;

public final class CardActionLambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final CardActionStore store;

    /**
     * kind is fixed for the life of the object, so each instance sends the same action on every
     * call; for example, kind 4 always sends Clear.
     */
    public CardActionLambda(CardActionStore cardActionStore, int kind) {
        this.kind = kind;
        this.store = cardActionStore;
    }

    @Override
    public final Object invoke() {
        // Kinds 1, 3, 4 and 6 send Clear, and kinds 2 and 5 send Cancel. Kind 0 and
        // every kind outside 0 to 6 send Confirm.
        switch (this.kind) {
            case 0:
                this.store.sendAction(Confirm.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 1:
                this.store.sendAction(Clear.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 2:
                this.store.sendAction(Cancel.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 3:
                this.store.sendAction(Clear.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 4:
                this.store.sendAction(Clear.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 5:
                this.store.sendAction(Cancel.INSTANCE);
                return kotlin.Unit.INSTANCE;
            case 6:
                this.store.sendAction(Clear.INSTANCE);
                return kotlin.Unit.INSTANCE;
            default:
                this.store.sendAction(Confirm.INSTANCE);
                return kotlin.Unit.INSTANCE;
        }
    }
}
