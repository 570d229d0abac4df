/*
 * Re-invokes DialogSupport.loadingIndicator with the captured duration and alpha and the Composer
 * from invoke's first argument, returning Unit. The flag word is the stored changed with bit 0
 * set, passed through updateChangedFlags.
 */
package app.ui.pager;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IconLambda implements Function2 {
    public final long duration;
    public final float alpha;
    public final int changed;

    public IconLambda(long duration, float alpha, int changed) {
        this.duration = duration;
        this.alpha = alpha;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object o_1, Object o2) {
        Composer composer = (Composer) o_1;
        ((Number) o2).intValue();
        int $changed = RecomposeScopeImplKt.updateChangedFlags(changed | 1);

        DialogSupport.loadingIndicator(duration, alpha, composer, $changed);
        return Unit.INSTANCE;
    }
}
