package app.payment;

import C8.c_2;

import approval.PendingInfo;

import n8.v_2;

import o.p_2;

import app.ui4.AccountScreens;

public final class ComposeLambdaAction implements C8.e {
    public final PendingInfo $info;
    public final long $startMillis;
    public final long $timeoutMillis;
    public final boolean $showDetails;
    public final boolean $showActions;
    public final c_2 $onAction;

    /**
     * The last int argument is not stored. Flags always come from o.d_2.V(1).
     */
    public ComposeLambdaAction(PendingInfo info, long startMillis, long timeoutMillis, boolean showDetails, boolean showActions, c_2 onAction, int i) {
        this.$info = info;
        this.$startMillis = startMillis;
        this.$timeoutMillis = timeoutMillis;
        this.$showDetails = showDetails;
        this.$showActions = showActions;
        this.$onAction = onAction;
    }

    @Override // C8.e
    public final Object g(Object obj, Object obj2) {
        p_2 composer = (p_2) obj;
        ((Number) obj2).intValue();
        int updateChangedFlags = o.d_2.V(1);
        // Forwards all six captured values unchanged, in constructor order, with the composer and
        // flags last.
        AccountScreens.showPendingContent(this.$info, this.$startMillis, this.$timeoutMillis, this.$showDetails, this.$showActions, this.$onAction, composer, updateChangedFlags);
        return v_2.a;
    }
}
