/*
 * Recomposition entry that redraws DialogSupport.appDialog with ten values captured at
 * construction. flags is stored, and on each call its lowest bit is set to form the changed word.
 * The incoming changed argument is only checked to be a non-null Integer.
 */
package app.page;

import androidx.compose.runtime.RecomposeScopeImplKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.ui.Modifier;
import app.ui.pager.DialogSupport;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class PageActionLambda implements Function2 {

    public final boolean enabled;

    public final Function0 onAction;

    public final Modifier config;

    /**
     * delayMillis, durationMillis and offsetMillis are all long and are passed in the same order
     * as stored. Mixing them up still compiles, so the compiler won't catch a swap.
     */
    public final long delayMillis;

    public final long durationMillis;

    public final float alpha;

    public final long offsetMillis;

    public final float scale;

    public final int count;

    public final ComposableLambdaImpl style;

    public final int flags;

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).getClass();
        // Example: flags 4 gives updateChangedFlags(5), and flags 5 stays 5.
        int changed = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
        ComposableLambdaImpl style = this.style;
        // The holder's member takes a second changed word (its receiver's); 0 leaves it unknown.
        DialogSupport.appDialog(enabled, onAction, config, delayMillis, durationMillis, alpha, offsetMillis, scale, count, (Function2) style, composer, changed, 0);
        return Unit.INSTANCE;
    }

    public PageActionLambda(boolean enabled, Function0 onAction, Modifier config, long delayMillis, long durationMillis, float alpha, long offsetMillis, float scale, int count, ComposableLambdaImpl style, int flags) {
        this.enabled = enabled;
        this.onAction = onAction;
        this.config = config;
        this.delayMillis = delayMillis;
        this.durationMillis = durationMillis;
        this.alpha = alpha;
        this.offsetMillis = offsetMillis;
        this.scale = scale;
        this.count = count;
        this.style = style;
        this.flags = flags;
    }
}
