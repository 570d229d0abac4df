package app.ui.pager;

/**
 * Both switch branches make the same DialogSupport.visaCard call, so mode only picks a branch and
 * any value gives the same result. The constructor takes mode last but stores it first.
 */
public final class ModeLambda implements C8.e {
    public final int mode;

    public final CardTheme source;

    public final String label;

    public final int index;

    public final z3.w_2 modifier;
    public final boolean enabled;
    public final C8.a_2 onClick;
    public final String text;
    public final int flags;
    public final int changed;

    public ModeLambda(
            CardTheme source,
            String label,
            int index,
            z3.w_2 modifier,
            boolean enabled,
            C8.a_2 onClick,
            String text,
            int flags,
            int changed,
            int mode
    ) {
        this.mode = mode;
        this.source = source;
        this.label = label;
        this.index = index;
        this.modifier = modifier;
        this.enabled = enabled;
        this.onClick = onClick;
        this.text = text;
        this.flags = flags;
        this.changed = changed;
    }

    @Override
    public final Object g(Object o_1, Object o2) {
        switch (this.mode) {
            case 0: {
                o.p_2 composer = (o.p_2) o_1;
                ((Number) o2).intValue();
                // flags gets bit 0 forced through o.d_2.V, while changed is passed as is as the
                // last argument.
                int $changed = o.d_2.V(this.flags | 1);

                z3.w_2 modifier = this.modifier;
                String text = this.text;
                int changed = this.changed;
                DialogSupport.visaCard(this.source, label, index, modifier, enabled, onClick, text, composer, $changed, changed);
                return n8.v_2.a;
            }
            default: {
                o.p_2 composer = (o.p_2) o_1;
                ((Number) o2).intValue();
                int $changed = o.d_2.V(this.flags | 1);

                String text = this.text;
                int changed = this.changed;
                DialogSupport.visaCard(this.source, label, index, this.modifier, enabled, onClick, text, composer, $changed, changed);
                return n8.v_2.a;
            }
        }

    }
}
