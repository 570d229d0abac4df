/*
 * Replays PayPasswordScreen.showSelectableList with a captured item list, selected index,
 * selection callback, modifier and variant, passing the stored defaults mask with the flags. The
 * flags come from updateChangedFlags applied to changed with bit 0 set. selectedIndex and items
 * reach the callee exactly as stored at construction.
 */
package app.ui.pager;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.Modifier;

import java.util.List;

public final class CardListAction implements Function2 {
    public final List items;
    public final int selectedIndex;
    public final Function1 onSelect;
    public final Modifier modifier;
    public final int variant;
    public final int changed;
    public final int defaults;

    public CardListAction(List items, int selectedIndex, Function1 onSelect, Modifier modifier, int variant, int changed, int defaults) {
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.onSelect = onSelect;
        this.modifier = modifier;
        this.variant = variant;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        PayPasswordScreen.showSelectableList(this.items, this.selectedIndex, this.onSelect, this.modifier, this.variant, composer, flags, this.defaults);
        return kotlin.Unit.INSTANCE;
    }
}
