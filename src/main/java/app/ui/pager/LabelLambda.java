/*
 * Re-invokes DialogSupport.richText with the captured text, duration, alpha and modifier, using
 * the Composer from invoke's first argument, and returns Unit.
 */
package app.ui.pager;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LabelLambda implements Function2 {
    public final String text;
    public final long duration;
    public final float alpha;
    public final Modifier modifier;
    public final int flags;

    public LabelLambda(String text, long duration, float alpha, Modifier modifier, int flags) {
        this.text = text;
        this.duration = duration;
        this.alpha = alpha;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object o_1, Object o2) {
        Composer composer = (Composer) o_1;
        ((Number) o2).intValue();
        // Here the stored flags field serves as the changed word: bit 0 is set on it before
        // updateChangedFlags, so 4 becomes 5.
        int $changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);

        DialogSupport.richText(text, duration, alpha, modifier, composer, $changed);
        return Unit.INSTANCE;
    }
}
