/*
 * Recomposition entry shared by two composables, and the constructor used fixes which one is
 * drawn. The (title, onConfirm, cancelable, flags) constructor sets kind 1, which draws
 * NotifComposablesKt.ActionButton. The (title, cancelable, onConfirm, flags) constructor sets kind
 * 0, which draws PreferenceUiKt.OptionRow.
 */
package app.about2;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;
import app.ui.pager.NotifComposablesKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ShowDialogLambda implements Function2 {

    public final int kind;

    public final String title;

    public final Function0 onConfirm;

    public final boolean cancelable;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        switch (kind) {
            case 0:
                // The changed word is computed fresh from 1 on each call. The incoming changed
                // value is only checked to be a non-null Integer.
                int changed = RecomposeScopeImplKt.updateChangedFlags(1);
                String title = this.title;
                boolean cancelable = this.cancelable;
                PreferenceUiKt.OptionRow(title, cancelable, onConfirm, composer, changed);
                return Unit.INSTANCE;
            default:
                int changed2 = RecomposeScopeImplKt.updateChangedFlags(1);
                String title2 = this.title;
                // ActionButton takes the callback before the boolean, the reverse of OptionRow's
                // order.
                NotifComposablesKt.ActionButton(title2, onConfirm, this.cancelable, composer, changed2);
                return Unit.INSTANCE;
        }
    }

    public ShowDialogLambda(String title, Function0 onConfirm, boolean cancelable, int flags) {
        this.kind = 1;
        this.title = title;
        this.onConfirm = onConfirm;
        this.cancelable = cancelable;
    }

    public ShowDialogLambda(String title, boolean cancelable, Function0 onConfirm, int flags) {
        this.kind = 0;
        this.title = title;
        this.cancelable = cancelable;
        this.onConfirm = onConfirm;
    }
}
