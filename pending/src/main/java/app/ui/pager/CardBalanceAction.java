package app.ui.pager;

/**
 * Holds the same fields as CardAmountAction but without defaults, and they are passed to one
 * CheckmarkSmall call.
 */
public final class CardBalanceAction implements C8.e {
    public final boolean checked;
    public final z3.t_2 modifier;
    public final boolean enabled;
    public final int count;
    public final int limit;
    public final Long amount;
    public final int changed;

    public CardBalanceAction(boolean checked, z3.t_2 modifier, boolean enabled, int count, int limit, Long amount, int changed) {
        this.checked = checked;
        this.modifier = modifier;
        this.enabled = enabled;
        this.count = count;
        this.limit = limit;
        this.amount = amount;
        this.changed = changed;
    }

    /**
     * changedArg must be an Integer, and the flags use changed with bit 0 set. amount is a Long
     * that may be null.
     */
    @Override
    public final Object g(Object composerArg, Object changedArg) {
        o.p_2 composer = (o.p_2) composerArg;
        ((Integer) changedArg).intValue();
        int flags = o.d_2.V(this.changed | 1);
        int limit = this.limit;
        Long amount = this.amount;
        NotifComposablesKt.CheckmarkSmall(this.checked, this.modifier, this.enabled, this.count, limit, amount, composer, flags);
        return n8.v_2.a;
    }
}
