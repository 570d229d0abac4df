/*
 * Re-renders AccountScreens.showCountdown with two captured long values on each invoke with a
 * Composer and a Number.
 */
package app.payment;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;

import app.ui4.AccountScreens;

public final class LongLambdaAction implements Function2 {
    public final long $progress;
    public final long $startTimeMillis;
    public final int $$changed;

    /**
     * The first long goes to $progress and is passed first to showCountdown; the second goes to
     * $startTimeMillis. With $$changed 0, 1 | 0 gives updateChangedFlags(1).
     */
    public LongLambdaAction(long endTimeMillis, long j, int i) {
        this.$progress = endTimeMillis;
        this.$startTimeMillis = j;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The captured $$changed is ORed with 1 before it goes through updateChangedFlags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1 | this.$$changed);
        AccountScreens.showCountdown(this.$progress, this.$startTimeMillis, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
