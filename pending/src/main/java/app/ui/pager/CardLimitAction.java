package app.ui.pager;

/**
 * Stores the arguments for one LabelText call. Unlike most calls here, it takes no defaults word.
 */
public final class CardLimitAction implements C8.e {
    public final boolean active;
    public final String label;
    public final m3.d_2 icon;
    public final boolean enabled;
    public final int count;
    public final int limit;
    public final Long amount;
    public final int changed;

    public CardLimitAction(boolean active, String label, m3.d_2 icon, boolean enabled, int count, int limit, Long amount, int changed) {
        this.active = active;
        this.label = label;
        this.icon = icon;
        this.enabled = enabled;
        this.count = count;
        this.limit = limit;
        this.amount = amount;
        this.changed = changed;
    }

    /**
     * changedArg must be an Integer, and the flags use changed with bit 0 set. amount is a Long
     * that may be null and is not unboxed here.
     */
    @Override
    public final Object g(Object composerArg, Object changedArg) {
        o.p_2 composer = (o.p_2) composerArg;
        ((Integer) changedArg).intValue();
        int flags = o.d_2.V(this.changed | 1);
        String label = this.label;
        int limit = this.limit;
        Long amount = this.amount;
        NotifComposablesKt.LabelText(this.active, label, this.icon, this.enabled, this.count, limit, amount, composer, flags);
        return n8.v_2.a;
    }
}
