package app.payment;

import n8.v_2;

import o.p_2;

import app.ui4.AccountScreens;

public final class LongLambdaAction implements C8.e {
    public final long $progress;
    public final long $startTimeMillis;
    public final int $$changed;

    /**
     * endTimeMillis is kept as $progress and becomes the first argument to showCountdown.
     */
    public LongLambdaAction(long endTimeMillis, long j, int i) {
        this.$progress = endTimeMillis;
        this.$startTimeMillis = j;
        this.$$changed = i;
    }

    @Override // C8.e
    public final Object g(Object obj, Object obj2) {
        p_2 composer = (p_2) obj;
        ((Number) obj2).intValue();
        // The captured $$changed is ORed with 1 before it goes through o.d_2.V.
        int updateChangedFlags = o.d_2.V(1 | this.$$changed);
        AccountScreens.showCountdown(this.$progress, this.$startTimeMillis, composer, updateChangedFlags);
        return v_2.a;
    }
}
