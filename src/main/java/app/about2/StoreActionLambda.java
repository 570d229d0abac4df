/*
 * Recomposition entry that redraws AboutPageKt.renderUpdateCheck with the captured enabled flag
 * and AboutStore. Both kinds take the same path.
 */
package app.about2;

import com.bribenex.presentation.preference.AboutStore;

import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class StoreActionLambda implements Function2 {

    public final int kind;

    public final boolean enabled;

    public final AboutStore store;

    public final int mode;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        switch (kind) {
            case 0:
                // Example: mode 6 gives updateChangedFlags(7), and mode 7 stays 7 because its
                // lowest bit is already set. The incoming changed argument is unboxed and then
                // dropped.
                int changed = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(mode | 1);
                AboutPageKt.renderUpdateCheck(enabled, store, composer, changed);
                return Unit.INSTANCE;
            default:
                int changed2 = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(mode | 1);
                AboutPageKt.renderUpdateCheck(enabled, store, composer, changed2);
                return Unit.INSTANCE;
        }
    }

    public StoreActionLambda(boolean enabled, AboutStore store, int mode, int kind) {
        this.kind = kind;
        this.enabled = enabled;
        this.store = store;
        this.mode = mode;
    }
}
