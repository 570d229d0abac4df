/*
 * A render callback that picks one of seven AddressFormHelper form composables by kind. It calls
 * each with the same stored ApplyCardState, ApplyCardStore and one-argument callback, plus the
 * composer. changed is only checked to be a non-null Integer, and the flags passed on are a fixed
 * value, so nothing the caller reports as changed reaches the step composables.
 */
package app.cards;

import app.card2.ApplyCardState;
import app.cardapply.ui.AddressFormHelper;
import com.bribenex.presentation.card.ApplyCardStore;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class CardActionDispatch implements Function2 {
    public final int kind;
    public final ApplyCardState viewModel;
    public final ApplyCardStore store;
    public final Function1 callback;

    public CardActionDispatch(ApplyCardState applyCardState, ApplyCardStore applyCardStore, Function1 function1, int defaultMask, int kind) {
        this.kind = kind;
        this.viewModel = applyCardState;
        this.store = applyCardStore;
        // The same Function1 instance goes to whichever step composable runs.
        this.callback = function1;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer composer2;
        // Cases 1 through 6 each assign this shared local before using it.
        int iUpdateChangedFlags;
        // 0 draws materialsStep, 1 showSupplementStep, 2 phoneStep, 3 AddressSection, 4
        // SelectOrInputField and 5 ApplyCardSelectField.
        switch (this.kind) {
            case 0:
                androidx.compose.runtime.Composer composer4 = (androidx.compose.runtime.Composer) composer;
                ((Integer) changed).getClass();
                // updateChangedFlags receives the constant 1 rather than a stored field, because
                // this class keeps no flags of its own.
                int iUpdateChangedFlags2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                AddressFormHelper.materialsStep(this.viewModel, this.store, this.callback, composer4, iUpdateChangedFlags2);
                return Unit.INSTANCE;
            case 1:
                androidx.compose.runtime.Composer composer5 = (androidx.compose.runtime.Composer) composer;
                ((Integer) changed).getClass();
                iUpdateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                AddressFormHelper.showSupplementStep(this.viewModel, this.store, this.callback, composer5, iUpdateChangedFlags);
                return Unit.INSTANCE;
            case 2:
                androidx.compose.runtime.Composer composer6 = (androidx.compose.runtime.Composer) composer;
                ((Integer) changed).getClass();
                iUpdateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                AddressFormHelper.phoneStep(this.viewModel, this.store, this.callback, composer6, iUpdateChangedFlags);
                return Unit.INSTANCE;
            case 3:
                composer2 = (androidx.compose.runtime.Composer) composer;
                ((Integer) changed).getClass();
                iUpdateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                AddressFormHelper.AddressSection(this.viewModel, this.store, this.callback, composer2, iUpdateChangedFlags);
                return Unit.INSTANCE;
            case 4:
                androidx.compose.runtime.Composer composer7 = (androidx.compose.runtime.Composer) composer;
                ((Integer) changed).getClass();
                iUpdateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                AddressFormHelper.SelectOrInputField(this.viewModel, this.store, this.callback, composer7, iUpdateChangedFlags);
                return Unit.INSTANCE;
            case 5:
                androidx.compose.runtime.Composer composer8 = (androidx.compose.runtime.Composer) composer;
                ((Integer) changed).getClass();
                iUpdateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                AddressFormHelper.ApplyCardSelectField(this.viewModel, this.store, this.callback, composer8, iUpdateChangedFlags);
                return Unit.INSTANCE;
            default:
                androidx.compose.runtime.Composer composer9 = (androidx.compose.runtime.Composer) composer;
                ((Integer) changed).getClass();
                iUpdateChangedFlags = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(1);
                // Reached for kind 6 and any other unmatched value, including negatives.
                AddressFormHelper.ApplyCardOptionField(this.viewModel, this.store, this.callback, composer9, iUpdateChangedFlags);
                return Unit.INSTANCE;
        }
    }
}
