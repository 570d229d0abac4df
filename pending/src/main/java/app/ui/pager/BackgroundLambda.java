package app.ui.pager;

/**
 * flags only selects a branch, and both branches make the same com.bumptech.glide.c_2.j call.
 */
public final class BackgroundLambda implements C8.e {
    public final int flags;
    public final String title;
    public final String subtitle;
    public final C8.a_2 onClick;
    public final z3.w_2 modifier;
    public final boolean enabled;

    public BackgroundLambda(String title, String subtitle, C8.a_2 onClick, z3.w_2 modifier, boolean enabled, int changed, int flags) {
        this.flags = flags;
        this.title = title;
        this.subtitle = subtitle;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
    }

    @Override
    public final Object g(Object o_1, Object o2) {
        switch (flags) {
            case 0:  {
                o.p_2 composer = (o.p_2) o_1;
                ((Number) o2).intValue();
                // The flag word is always o.d_2.V(1), whatever the constructor received.
                int $changed = o.d_2.V(1);

                com.bumptech.glide.c_2.j(title, subtitle, onClick, modifier, enabled, composer, $changed);
                return n8.v_2.a;
            }

            default: {
                o.p_2 composer2 = (o.p_2) o_1;
                ((Number) o2).intValue();
                int $changed2 = o.d_2.V(1);

                com.bumptech.glide.c_2.j(title, subtitle, onClick, modifier, enabled, composer2, $changed2);
                return n8.v_2.a;
            }
        }
    }
}
