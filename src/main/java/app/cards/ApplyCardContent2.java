/*
 * A render callback that draws AddressFormHelper.CardApplyScreen from a stored ApplyCardState,
 * ApplyCardStore and AccountStore and two callbacks. Whatever kind holds, invoke passes those same
 * stored values plus the composer it is given.
 */
package app.cards;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.card2.ApplyCardState;
import app.cardapply.ui.AddressFormHelper;
import com.bribenex.presentation.card.ApplyCardStore;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import navigation.AccountStore;

public final class ApplyCardContent2 implements Function2 {
    public final int kind;
    public final int flags;
    public final Function0 onDismiss;
    public final Function1 onConfirm;
    public final ApplyCardState viewModel;
    public final AccountStore dialogState;
    public final ApplyCardStore store;

    /**
     * kind is the last argument and flags the one before it. Swapping them would change the
     * changed-flags value CardApplyScreen receives.
     */
    public ApplyCardContent2(ApplyCardState applyCardState, ApplyCardStore applyCardStore, AccountStore accountStore, Function0 function0, Function1 function1, int flags, int kind) {
        this.kind = kind;
        this.viewModel = applyCardState;
        this.store = applyCardStore;
        this.dialogState = accountStore;
        this.onDismiss = function0;
        this.onConfirm = function1;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        Composer composer2;
        // changed is unboxed only to check that it is a non-null Integer. The flags passed on come
        // from the stored field instead.
        switch (this.kind) {
            case 0:
                Composer composer3 = (Composer) composer;
                ((Integer) changed).intValue();
                // flags with its low bit set: 0 gives 1, and 4 gives 5.
                int iUpdateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                AddressFormHelper.CardApplyScreen(this.viewModel, this.store, this.dialogState, this.onDismiss, this.onConfirm, composer3, iUpdateChangedFlags);
                return Unit.INSTANCE;
            default:
                composer2 = (Composer) composer;
                ((Integer) changed).intValue();
                int iUpdateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                AddressFormHelper.CardApplyScreen(this.viewModel, this.store, this.dialogState, this.onDismiss, this.onConfirm, composer2, iUpdateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
