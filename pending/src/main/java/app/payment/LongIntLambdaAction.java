package app.payment;

import n8.v_2;

import o.p_2;

import app.ui4.AccountScreens;

public final class LongIntLambdaAction implements C8.e {
    public final long $endTimeMillis;
    public final int $$changed;

    /**
     * The flags come first here and the end time second.
     */
    public LongIntLambdaAction(int i, long j) {
        this.$endTimeMillis = j;
        this.$$changed = i;
    }

    @Override // C8.e
    public final Object g(Object obj, Object obj2) {
        p_2 composer = (p_2) obj;
        ((Number) obj2).intValue();
        // The captured $$changed is ORed with 1 before it goes through o.d_2.V.
        int updateChangedFlags = o.d_2.V(1 | this.$$changed);
        AccountScreens.PendingCountdown(this.$endTimeMillis, composer, updateChangedFlags);
        return v_2.a;
    }
}
