/*
 * Replays NotificationScreenKt.showNotifColumn with a captured item list, selection callback,
 * modifier and enabled state. Both switch branches, kind 0 and every other kind, make the
 * identical call, so kind does not change the outcome. The constructor's changed argument is not
 * stored, and each call passes updateChangedFlags(1) as its flags. The caller's Integer argument
 * is unboxed without its value being used.
 */
package app.ui.pager;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.List;

public final class CardSelectionAction implements Function2 {
    public final int kind;
    public final List items;
    public final Function1 onSelect;
    public final Modifier modifier;
    public final boolean enabled;

    public CardSelectionAction(List items, Function1 onSelect, Modifier modifier, boolean enabled, int changed, int kind) {
        this.kind = kind;
        this.items = items;
        this.onSelect = onSelect;
        this.modifier = modifier;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int flags = RecomposeScopeImplKt.updateChangedFlags(1);
                NotificationScreenKt.showNotifColumn(this.items, this.onSelect, this.modifier, this.enabled, composer, flags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) composerArg;
                ((Integer) changedArg).intValue();
                int flags2 = RecomposeScopeImplKt.updateChangedFlags(1);
                NotificationScreenKt.showNotifColumn(this.items, this.onSelect, this.modifier, this.enabled, composer2, flags2);
                return Unit.INSTANCE;
        }
    }
}
