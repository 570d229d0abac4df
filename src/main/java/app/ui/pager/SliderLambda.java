/*
 * Re-invokes ApiRequests.TimedProgress with the captured timeoutMillis, active and progress and
 * the Composer from invoke's first argument, and returns Unit.
 */
package app.ui.pager;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import app.cardapply.ui.ApiRequests;

public final class SliderLambda implements Function2 {
    public final long timeoutMillis;
    public final boolean active;
    public final float progress;
    public final int flags;

    public SliderLambda(long timeoutMillis, boolean active, float progress, int flags) {
        this.timeoutMillis = timeoutMillis;
        this.active = active;
        this.progress = progress;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o_1, Object o2) {
        Composer composer = (Composer) o_1;
        ((Number) o2).intValue();
        // The stored flags word gets bit 0 set before updateChangedFlags, so 2 becomes 3 and 3
        // stays 3.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);

        ApiRequests.TimedProgress(timeoutMillis, active, progress, composer, $changed);
        return Unit.INSTANCE;
    }
}
