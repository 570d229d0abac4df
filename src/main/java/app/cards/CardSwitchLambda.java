/*
 * Function2 holding a CardProductPreviewModel. Given a Composer, it passes the model to one of
 * three CardPreviewComposablesKt functions chosen by kind: 0 goes to CardPreviewSection, 1 to
 * BasicSection, and any other value to CardTypeLabel.
 */
package app.cards;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.ui.pager.CardProductPreviewModel;

public final class CardSwitchLambda implements Function2 {
    public final int kind;
    /**
     * Named store but typed CardProductPreviewModel; it is passed on as is to whichever section
     * kind selects.
     */
    public final CardProductPreviewModel store;

    public CardSwitchLambda(CardProductPreviewModel cardProductPreviewModel, int changed, int kind) {
        this.kind = kind;
        this.store = cardProductPreviewModel;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        Composer composer2 = (Composer) composer;
        // Every branch computes its changed argument from the constant 1 through
        // updateChangedFlags instead of from the incoming changedFlags.
        switch (this.kind) {
            case 0: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                CardPreviewComposablesKt.CardPreviewSection(this.store, composer2, changed);
                return Unit.INSTANCE;
            }
            case 1: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                CardPreviewComposablesKt.BasicSection(this.store, composer2, changed);
                return Unit.INSTANCE;
            }
            default: {
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                CardPreviewComposablesKt.CardTypeLabel(this.store, composer2, changed);
                return Unit.INSTANCE;
            }
        }
    }
}
