/*
 * Captures a PendingInfo and a kind. Each invoke renders one of two AccountScreens functions for
 * that info, using the Composer given as the first argument and flags from
 * RecomposeScopeImplKt.updateChangedFlags(1).
 */
package app.payment;

import approval.PendingInfo;

import kotlin.Unit;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.jvm.functions.Function2;

import app.ui4.AccountScreens;

public final class IntReferenceAction implements Function2 {
    public final PendingInfo $info;
    public final int kind;

    /**
     * kind is taken from the third argument. Any value other than 0, negatives included, selects
     * showThreeDsPending.
     */
    public IntReferenceAction(PendingInfo pendingInfo, int i, int i2) {
        this.kind = i2;
        this.$info = pendingInfo;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Kind 0 shows details for $info and any other kind calls showThreeDsPending. obj must be
        // a Composer and obj2 a Number.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(1);
                AccountScreens.showPendingDetails(this.$info, composer, updateChangedFlags);
                return Unit.INSTANCE;
            default:
                Composer composer2 = (Composer) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags2 = RecomposeScopeImplKt.updateChangedFlags(1);
                AccountScreens.showThreeDsPending(this.$info, composer2, updateChangedFlags2);
                return Unit.INSTANCE;
        }
    }
}
