/*
 * Recomposition entry that redraws a ReloadIndicator with the source, id, ratio, timeout and retry
 * count captured at construction. invoke casts the first argument to Composer and calls getClass
 * on the second, so a null or non-Integer value throws. It passes o.d_2.V(391) as the changed word
 * in place of the incoming value.
 */
package app.page;

import androidx.compose.runtime.Composer;
import app.draw.Modifier2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ReloadLambda implements Function2 {

    public final Modifier2 source;

    public final long id;

    public final float ratio;

    public final long timeoutMillis;

    public final int retryCount;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        int changed = o.d_2.V(391);
        long timeoutMillis = this.timeoutMillis;
        int retryCount = this.retryCount;
        ReloadIndicator.render(source, id, ratio, timeoutMillis, retryCount, composer, changed);
        return Unit.INSTANCE;
    }

    public ReloadLambda(Modifier2 source, long id, float ratio, long timeoutMillis, int retryCount, int flags) {
        this.source = source;
        this.id = id;
        this.ratio = ratio;
        this.timeoutMillis = timeoutMillis;
        this.retryCount = retryCount;
    }
}
