package app.cards;

import app.ui.pager.CardProductPreviewModel;

/**
 * Renders one card preview part from the same store. Kind 0 renders CardPreviewSection, kind 1
 * renders BasicSection, and any other kind renders CardTypeLabel.
 */
public final class CardSwitchLambda implements C8.e {
    public final int kind;
    public final CardProductPreviewModel store;

    public CardSwitchLambda(CardProductPreviewModel cardProductPreviewModel, int changed, int kind) {
        this.kind = kind;
        this.store = cardProductPreviewModel;
    }

    @Override
    public final Object g(Object composer, Object changedFlags) {
        o.p_2 composer2 = (o.p_2) composer;
        switch (this.kind) {
            case 0: {
                int changed = o.d_2.V(1);
                CardPreviewComposablesKt.CardPreviewSection(this.store, composer2, changed);
                return n8.v_2.a;
            }
            case 1: {
                int changed = o.d_2.V(1);
                CardPreviewComposablesKt.BasicSection(this.store, composer2, changed);
                return n8.v_2.a;
            }
            default: {
                int changed = o.d_2.V(1);
                CardPreviewComposablesKt.CardTypeLabel(this.store, composer2, changed);
                return n8.v_2.a;
            }
        }
    }
}
