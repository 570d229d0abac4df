/*
 * Composable callback that forwards one stored object and one long, with the Composer, to a
 * rendering function. The type the payload must have depends on kind, so a mismatched payload
 * fails at the cast.
 */
package app.auth7;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import app.ui.pager.NotificationScreenKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PasswordSubmitAction implements Function2 {
    public final Object payload;
    public final long value;
    public final int kind; // 0=drawCaption, other=showNotifItem

    public PasswordSubmitAction(Object payload, long value, int unused, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.value = value;
    }

    @Override
    public Object invoke(Object composer, Object changed) {
        Composer comp = (Composer) composer;
        ((Integer) changed).intValue();

        switch (kind) {
            case 0:
                // The two branches pass different fixed flag inputs, 49 here and 1 in the other
                // branch. Neither depends on the constructor's third argument.
                int mask = RecomposeScopeImplKt.updateChangedFlags(49);
                WelcomeScreenKt.drawCaption((String) payload, value, comp, mask);
                break;
            default:
                int mask2 = RecomposeScopeImplKt.updateChangedFlags(1);
                NotificationScreenKt.showNotifItem((app.push.model.NotifItem) payload, value, comp, mask2);
                break;
        }
        return Unit.INSTANCE;
    }
}
