/*
 * Captures a PendingInfo, two long millisecond values, two flags and an action callback. Each
 * invoke re-renders AccountScreens.showPendingContent with them, using the Composer passed as the
 * first argument. Nothing captured changes after construction, so every call renders from the same
 * inputs.
 */
package app.payment;

import kotlin.jvm.functions.Function1;

import approval.PendingInfo;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;

import app.ui4.AccountScreens;

public final class ComposeLambdaAction implements Function2 {
    public final PendingInfo $info;
    public final long $startMillis;
    public final long $timeoutMillis;
    public final boolean $showDetails;
    public final boolean $showActions;
    public final Function1 $onAction;

    /**
     * The last int argument is not stored. Flags always come from RecomposeScopeImplKt.updateChangedFlags(1).
     */
    public ComposeLambdaAction(PendingInfo info, long startMillis, long timeoutMillis, boolean showDetails, boolean showActions, Function1 onAction, int i) {
        this.$info = info;
        this.$startMillis = startMillis;
        this.$timeoutMillis = timeoutMillis;
        this.$showDetails = showDetails;
        this.$showActions = showActions;
        this.$onAction = onAction;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj must be a Composer and obj2 a non-null Number, or invoke throws before anything is
        // rendered.
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
        AccountScreens.showPendingContent(this.$info, this.$startMillis, this.$timeoutMillis, this.$showDetails, this.$showActions, this.$onAction, composer, updateChangedFlags);
        return Unit.INSTANCE;
    }
}
