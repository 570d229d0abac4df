/*
 * Re-invokes ApiRequests.ProgressToggle with the captured enabled and progress values and the
 * Composer from invoke's first argument, and returns Unit.
 */
package app.ui.pager;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.cardapply.ui.ApiRequests;

public final class ToggleLambda implements Function2 {
    public final boolean enabled;
    public final float progress;
    public final int flags;

    /**
     * The float argument f is stored as progress.
     */
    public ToggleLambda(boolean enabled, float f, int flags) {
        this.enabled = enabled;
        this.progress = f;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o_1, Object o2) {
        Composer composer = (Composer) o_1;
        ((Number) o2).intValue();
        // The stored flags word gets bit 0 set before updateChangedFlags, so 0 becomes 1.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);

        ApiRequests.ProgressToggle(enabled, progress, composer, $changed);
        return Unit.INSTANCE;
    }
}
