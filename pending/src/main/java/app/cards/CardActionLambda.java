package app.cards;

import app.card2.CancelAction;
import app.card2.CloseAction;
import app.card2.TokenRequest;
import com.bribenex.presentation.card.CardActionStore;

/**
 * Sends a fixed action to the store, chosen by kind.
 */
public final class CardActionLambda implements C8.a_2 {
    public final int kind;
    public final CardActionStore store;

    public CardActionLambda(CardActionStore cardActionStore, int kind) {
        this.kind = kind;
        this.store = cardActionStore;
    }

    @Override
    public final Object a() {
        // Kinds 1, 3, 4 and 6 send CloseAction, and kinds 2 and 5 send CancelAction. Kind 0 and
        // every kind outside 0 to 6 send TokenRequest.
        switch (this.kind) {
            case 0:
                this.store.sendAction(TokenRequest.INSTANCE);
                return n8.v_2.a;
            case 1:
                this.store.sendAction(CloseAction.INSTANCE);
                return n8.v_2.a;
            case 2:
                this.store.sendAction(CancelAction.INSTANCE);
                return n8.v_2.a;
            case 3:
                this.store.sendAction(CloseAction.INSTANCE);
                return n8.v_2.a;
            case 4:
                this.store.sendAction(CloseAction.INSTANCE);
                return n8.v_2.a;
            case 5:
                this.store.sendAction(CancelAction.INSTANCE);
                return n8.v_2.a;
            case 6:
                this.store.sendAction(CloseAction.INSTANCE);
                return n8.v_2.a;
            default:
                this.store.sendAction(TokenRequest.INSTANCE);
                return n8.v_2.a;
        }
    }
}
