package app.ui.pager;

/**
 * Stores the arguments for one CheckmarkBadge call. amount is a Long that may be null and is
 * passed on without unboxing.
 */
public final class CardAmountAction implements C8.e {
    public final boolean checked;
    public final z3.t_2 modifier;
    public final boolean enabled;
    public final int count;
    public final int limit;
    public final Long amount;
    public final int changed;
    public final int defaults;

    public CardAmountAction(boolean checked, z3.t_2 modifier, boolean enabled, int count, int limit, Long amount, int changed, int defaults) {
        this.checked = checked;
        this.modifier = modifier;
        this.enabled = enabled;
        this.count = count;
        this.limit = limit;
        this.amount = amount;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * changedArg must be an Integer. The flags use changed with bit 0 set, so 8 gives 9.
     */
    @Override
    public final Object g(Object composerArg, Object changedArg) {
        o.p_2 composer = (o.p_2) composerArg;
        ((Integer) changedArg).intValue();
        int flags = o.d_2.V(this.changed | 1);
        Long amount = this.amount;
        int defaults = this.defaults;
        NotifComposablesKt.CheckmarkBadge(this.checked, this.modifier, this.enabled, this.count, this.limit, amount, composer, flags, defaults);
        return n8.v_2.a;
    }
}
