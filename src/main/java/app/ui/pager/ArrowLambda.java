/*
 * Re-invokes AccountScreens.StyledLabel with the captured title, style and shape, using the
 * Composer from invoke's first argument. flags selects a switch branch, but both branches make the
 * same call with the same arguments, so every flags value behaves the same.
 */
package app.ui.pager;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.ui.text.TextStyle;
import app.ui.text.AppColors;
import app.ui4.AccountScreens;

public final class ArrowLambda implements Function2 {
    public final int flags;
    public final String title;
    public final TextStyle style;
    public final AppColors shape;
    public final int changed;

    public ArrowLambda(String title, TextStyle style, AppColors shape, int changed, int flags) {
        this.flags = flags;
        this.title = title;
        this.style = style;
        this.shape = shape;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o_1, Object o2) {
        int distribute = flags;
        Composer composer = (Composer) o_1;
        ((Number) o2).intValue();

        switch (distribute) {
            case 0: {
                // Bit 0 is set on the stored changed word before updateChangedFlags adjusts it. In
                // Compose's changed-flag layout, bit 0 is the force bit.
                int $changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);

                AccountScreens.StyledLabel(title, style, shape, composer, $changed);
                return Unit.INSTANCE;
            }

            default: {
                int $changed2 = RecomposeScopeImplKt.updateChangedFlags(changed | 1);

                AccountScreens.StyledLabel(title, style, shape, composer, $changed2);
                return Unit.INSTANCE;
            }
        }

    }
}
