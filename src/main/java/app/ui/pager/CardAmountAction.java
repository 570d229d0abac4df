/*
 * Replays a NotifComposablesKt.CheckmarkBadge call as a Kotlin Function2 whose first argument is
 * the Composer. The checked and enabled states, the count and limit, the optional amount, the
 * modifier and the defaults mask are all captured at construction. As a result, every invocation
 * passes the same badge state.
 */
package app.ui.pager;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CardAmountAction implements Function2 {
    public final boolean checked;
    public final Modifier modifier;
    public final boolean enabled;
    public final int count;
    public final int limit;
    public final Long amount;
    public final int changed;
    public final int defaults;

    public CardAmountAction(boolean checked, Modifier modifier, boolean enabled, int count, int limit, Long amount, int changed, int defaults) {
        this.checked = checked;
        this.modifier = modifier;
        this.enabled = enabled;
        this.count = count;
        this.limit = limit;
        this.amount = amount;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // updateChangedFlags receives the stored changed mask with bit 0 set. The Integer argument
        // is cast and unboxed, but its value plays no part.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        Long amount = this.amount;
        int defaults = this.defaults;
        NotifComposablesKt.CheckmarkBadge(this.checked, this.modifier, this.enabled, this.count, this.limit, amount, composer, flags, defaults);
        return Unit.INSTANCE;
    }
}
