/*
 * A render callback that shows AddressFormHelper.showCardApplyHint for a stored ApplyCardState.
 * The 0 branch and the default branch make the same call with updateChangedFlags(1), so changed
 * only has to be a non-null Integer.
 */
package app.cards;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.card2.ApplyCardState;
import app.cardapply.ui.AddressFormHelper;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CardStatusContent implements Function2 {
    public final int kind;
    public final ApplyCardState viewModel;

    public CardStatusContent(ApplyCardState applyCardState, int defaultMask, int kind) {
        this.kind = kind;
        this.viewModel = applyCardState;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2;
        switch (this.kind) {
            case 0:
                Composer composer3 = (Composer) composer;
                ((Integer) changed).getClass();
                // The fixed 1 is used because this class stores no flags to combine with.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                AddressFormHelper.showCardApplyHint(this.viewModel, composer3, iUpdateChangedFlags);
                return Unit.INSTANCE;
            default:
                composer2 = (Composer) composer;
                ((Integer) changed).getClass();
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(1);
                AddressFormHelper.showCardApplyHint(this.viewModel, composer2, iUpdateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
