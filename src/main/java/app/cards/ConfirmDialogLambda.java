/*
 * Function2 that keeps every argument of one dialog call. Given a Composer, it replays them to
 * glide e.l in constructor order, adding the composer and a changed value derived from flags, and
 * returns Unit.
 */
package app.cards;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ConfirmDialogLambda implements Function2 {
    public final String title;
    public final String message;
    public final boolean cancelable;
    public final boolean dismissible;
    public final String positiveLabel;
    public final String negativeLabel;
    /**
     * onConfirm takes one argument, while onNegative and onDismiss take none, so they cannot be
     * swapped.
     */
    public final Function1 onConfirm;
    public final Function0 onNegative;
    public final Function0 onDismiss;
    /**
     * The only stored int. It is ORed with 1 before reaching updateChangedFlags, so bit 0 is
     * always set; for example, flags 6 becomes 7.
     */
    public final int flags;

    public ConfirmDialogLambda(String title, String message, boolean cancelable, boolean dismissible, String positiveLabel, String negativeLabel, Function1 onConfirm, Function0 onNegative, Function0 onDismiss, int flags) {
        this.title = title;
        this.message = message;
        this.cancelable = cancelable;
        this.dismissible = dismissible;
        this.positiveLabel = positiveLabel;
        this.negativeLabel = negativeLabel;
        this.onConfirm = onConfirm;
        this.onNegative = onNegative;
        this.onDismiss = onDismiss;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        Composer composer2 = (Composer) composer;
        int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
        com.bumptech.glide.e.l(this.title, this.message, this.cancelable, this.dismissible, this.positiveLabel, this.negativeLabel, this.onConfirm, this.onNegative, this.onDismiss, composer2, changed);
        return Unit.INSTANCE;
    }
}
