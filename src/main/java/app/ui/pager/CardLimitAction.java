/*
 * Replays a NotifComposablesKt.LabelText call with the active state, label text,
 * RoundedCornerShape, enabled state, count, limit and optional amount, all captured at
 * construction. There is no defaults mask. The only flags passed are updateChangedFlags of the
 * stored changed value with bit 0 set. The caller's Integer argument is unboxed but not used, and
 * the icon field holds a shape object.
 */
package app.ui.pager;

import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CardLimitAction implements Function2 {
    public final boolean active;
    public final String label;
    public final RoundedCornerShape icon;
    public final boolean enabled;
    public final int count;
    public final int limit;
    public final Long amount;
    public final int changed;

    public CardLimitAction(boolean active, String label, RoundedCornerShape icon, boolean enabled, int count, int limit, Long amount, int changed) {
        this.active = active;
        this.label = label;
        this.icon = icon;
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
        String label = this.label;
        int limit = this.limit;
        Long amount = this.amount;
        NotifComposablesKt.LabelText(this.active, label, this.icon, this.enabled, this.count, limit, amount, composer, flags);
        return Unit.INSTANCE;
    }
}
