/*
 * Re-invokes DialogSupport.visaCard with seven captured values, the Composer from invoke's first
 * argument and two flag words. mode selects case 0 or default, but both call visaCard with the
 * same values in the same order, so every mode value behaves the same.
 */
package app.ui.pager;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ModeLambda implements Function2 {
    public final int mode;

    public final CardTheme source;

    public final String label;

    public final int index;

    public final Modifier modifier;
    public final boolean enabled;
    public final Function0 onClick;
    public final String text;
    public final int flags;
    public final int changed;

    /**
     * mode is the last parameter but the first field assigned. The other nine are stored under
     * matching names, with no checks.
     */
    public ModeLambda(
            CardTheme source,
            String label,
            int index,
            Modifier modifier,
            boolean enabled,
            Function0 onClick,
            String text,
            int flags,
            int changed,
            int mode
    ) {
        this.mode = mode;
        this.source = source;
        this.label = label;
        this.index = index;
        this.modifier = modifier;
        this.enabled = enabled;
        this.onClick = onClick;
        this.text = text;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o_1, Object o2) {
        switch (this.mode) {
            case 0: {
                Composer composer = (Composer) o_1;
                ((Number) o2).intValue();
                // Only the first flag word gets bit 0 and updateChangedFlags; changed is passed
                // exactly as stored as the tenth argument. For example, flags 0 and changed 4 give
                // updateChangedFlags(1) and 4.
                int $changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);

                Modifier modifier = this.modifier;
                String text = this.text;
                int changed = this.changed;
                DialogSupport.visaCard(this.source, label, index, modifier, enabled, onClick, text, composer, $changed, changed);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) o_1;
                ((Number) o2).intValue();
                int $changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);

                String text = this.text;
                int changed = this.changed;
                // Reading this.modifier directly instead of through a local gives the same value
                // as case 0.
                DialogSupport.visaCard(this.source, label, index, this.modifier, enabled, onClick, text, composer, $changed, changed);
                return Unit.INSTANCE;
            }
        }

    }
}
