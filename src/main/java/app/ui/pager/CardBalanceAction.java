/*
 * Replays a NotifComposablesKt.CheckmarkSmall call with the checked and enabled states, count,
 * limit, optional amount and modifier captured at construction. Unlike CardAmountAction, it
 * carries no defaults mask. Each invoke takes the Composer from its first argument and passes
 * flags from updateChangedFlags applied to the stored changed value with bit 0 set. The second
 * argument's value is ignored.
 */
package app.ui.pager;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CardBalanceAction implements Function2 {
    public final boolean checked;
    public final Modifier modifier;
    public final boolean enabled;
    public final int count;
    public final int limit;
    public final Long amount;
    public final int changed;

    public CardBalanceAction(boolean checked, Modifier modifier, boolean enabled, int count, int limit, Long amount, int changed) {
        this.checked = checked;
        this.modifier = modifier;
        this.enabled = enabled;
        this.count = count;
        this.limit = limit;
        this.amount = amount;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        int limit = this.limit;
        Long amount = this.amount;
        NotifComposablesKt.CheckmarkSmall(this.checked, this.modifier, this.enabled, this.count, limit, amount, composer, flags);
        return Unit.INSTANCE;
    }
}
