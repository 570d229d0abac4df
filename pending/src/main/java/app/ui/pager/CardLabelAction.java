package app.ui.pager;

/**
 * Stores the arguments for one com.bumptech.glide.e.a call: the title, the modifier, the back and
 * divider switches, centering and onBack.
 */
public final class CardLabelAction implements C8.e {
    public final String title;
    public final z3.w_2 modifier;
    public final boolean showBack;
    public final boolean centered;
    public final C8.a_2 onBack;
    public final boolean showDivider;
    public final int changed;
    public final int defaults;

    public CardLabelAction(String title, z3.w_2 modifier, boolean showBack, boolean centered, C8.a_2 onBack, boolean showDivider, int changed, int defaults) {
        this.title = title;
        this.modifier = modifier;
        this.showBack = showBack;
        this.centered = centered;
        this.onBack = onBack;
        this.showDivider = showDivider;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * changedArg must be an Integer, and the flags use changed with bit 0 set. defaults is passed
     * through unchanged.
     */
    @Override
    public final Object g(Object composerArg, Object changedArg) {
        o.p_2 composer = (o.p_2) composerArg;
        ((Integer) changedArg).intValue();
        int flags = o.d_2.V(this.changed | 1);
        boolean showDivider = this.showDivider;
        int defaults = this.defaults;
        com.bumptech.glide.e.a(this.title, this.modifier, this.showBack, this.centered, this.onBack, showDivider, composer, flags, defaults);
        return n8.v_2.a;
    }
}
