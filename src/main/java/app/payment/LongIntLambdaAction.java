/*
 * Re-renders AccountScreens.PendingCountdown with the captured end time each time it is invoked
 * with a Composer and a Number.
 */
package app.payment;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;

import app.ui4.AccountScreens;

public final class LongIntLambdaAction implements Function2 {
    public final long $endTimeMillis;
    public final int $$changed;

    /**
     * The int comes first and the long second. For example, new LongIntLambdaAction(6, 5000L)
     * stores $$changed 6, so the flags come from updateChangedFlags(7).
     */
    public LongIntLambdaAction(int i, long j) {
        this.$endTimeMillis = j;
        this.$$changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The captured $$changed is ORed with 1 before it goes through updateChangedFlags.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1 | this.$$changed);
        AccountScreens.PendingCountdown(this.$endTimeMillis, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
