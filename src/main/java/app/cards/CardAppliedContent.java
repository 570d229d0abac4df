/*
 * A render callback that draws either AddressFormHelper.SmsCodeSection (kind 0) or
 * AddressFormHelper.EmailField (any other kind) from a stored ApplyCardState and ApplyCardStore.
 * Both branches pass updateChangedFlags(1) instead of anything derived from changed, which is only
 * checked to be a non-null Integer.
 */
package app.cards;

import app.card2.ApplyCardState;
import app.cardapply.ui.AddressFormHelper;
import com.bribenex.presentation.card.ApplyCardStore;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CardAppliedContent implements Function2 {
    public final int kind;
    public final ApplyCardState viewModel;
    public final ApplyCardStore store;

    public CardAppliedContent(ApplyCardState applyCardState, ApplyCardStore applyCardStore, int defaultMask, int kind) {
        this.kind = kind;
        this.viewModel = applyCardState;
        this.store = applyCardStore;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer composer2 = (androidx.compose.runtime.Composer) composer;
                ((Integer) changed).getClass();
                int iUpdateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                AddressFormHelper.SmsCodeSection(this.viewModel, this.store, composer2, iUpdateChangedFlags);
                return Unit.INSTANCE;
            // Any kind besides 0, such as 1 or -1, draws EmailField.
            default:
                androidx.compose.runtime.Composer composer3 = (androidx.compose.runtime.Composer) composer;
                ((Integer) changed).getClass();
                int iUpdateChangedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                AddressFormHelper.EmailField(this.viewModel, this.store, composer3, iUpdateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
