/*
 * Re-invokes com.bumptech.glide.c_2.j with the captured title, subtitle, onClick, modifier and
 * enabled, using the Composer from invoke's first argument. flags selects a switch branch, yet
 * both branches make the same call with the same values, so the flags value has no visible effect.
 */
package app.ui.pager;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class BackgroundLambda implements Function2 {
    public final int flags;
    public final String title;
    public final String subtitle;
    public final Function0 onClick;
    public final Modifier modifier;
    public final boolean enabled;

    /**
     * The five stored values reach the call in constructor order, followed by the composer and the
     * flag word.
     */
    public BackgroundLambda(String title, String subtitle, Function0 onClick, Modifier modifier, boolean enabled, int changed, int flags) {
        this.flags = flags;
        this.title = title;
        this.subtitle = subtitle;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object o_1, Object o2) {
        // Case 0 and default differ only in the names of their local variables.
        switch (flags) {
            case 0:  {
                Composer composer = (Composer) o_1;
                ((Number) o2).intValue();
                // The flag word is always RecomposeScopeImplKt.updateChangedFlags(1), whatever the constructor received.
                int $changed = RecomposeScopeImplKt.updateChangedFlags(1);

                com.bumptech.glide.c_2.j(title, subtitle, onClick, modifier, enabled, composer, $changed);
                return Unit.INSTANCE;
            }

            default: {
                Composer composer2 = (Composer) o_1;
                ((Number) o2).intValue();
                int $changed2 = RecomposeScopeImplKt.updateChangedFlags(1);

                com.bumptech.glide.c_2.j(title, subtitle, onClick, modifier, enabled, composer2, $changed2);
                return Unit.INSTANCE;
            }
        }
    }
}
