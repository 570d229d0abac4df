/*
 * Replays a call to com.bumptech.glide.e.a with a captured title, modifier, the showBack and
 * centered switches, the back callback, the divider switch, and the changed and defaults masks.
 * The first argument must be a Composer. The second is cast to Integer and unboxed, but its value
 * is not used.
 */
package app.ui.pager;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class CardLabelAction implements Function2 {
    public final String title;
    public final Modifier modifier;
    public final boolean showBack;
    public final boolean centered;
    public final Function0 onBack;
    public final boolean showDivider;
    public final int changed;
    public final int defaults;

    public CardLabelAction(String title, Modifier modifier, boolean showBack, boolean centered, Function0 onBack, boolean showDivider, int changed, int defaults) {
        this.title = title;
        this.modifier = modifier;
        this.showBack = showBack;
        this.centered = centered;
        this.onBack = onBack;
        this.showDivider = showDivider;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Bit 0 of the stored changed mask is set before updateChangedFlags. Example: a stored
        // 0x10 reaches it as 0x11, and defaults is passed unchanged.
        int flags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        boolean showDivider = this.showDivider;
        int defaults = this.defaults;
        com.bumptech.glide.e.a(this.title, this.modifier, this.showBack, this.centered, this.onBack, showDivider, composer, flags, defaults);
        return Unit.INSTANCE;
    }
}
