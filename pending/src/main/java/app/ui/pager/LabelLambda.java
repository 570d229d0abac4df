package app.ui.pager;

/**
 * Calls DialogSupport.richText with the stored values.
 */
public final class LabelLambda implements C8.e {
    public final String text;
    public final long duration;
    public final float alpha;
    public final z3.w_2 modifier;
    public final int flags;

    public LabelLambda(String text, long duration, float alpha, z3.w_2 modifier, int flags) {
        this.text = text;
        this.duration = duration;
        this.alpha = alpha;
        this.modifier = modifier;
        this.flags = flags;
    }

    @Override
    public final Object g(Object o_1, Object o2) {
        o.p_2 composer = (o.p_2) o_1;
        ((Number) o2).intValue();
        // flags | 1 sets bit 0. For example, 2 becomes 3.
        int $changed = o.d_2.V(flags | 1);

        DialogSupport.richText(text, duration, alpha, modifier, composer, $changed);
        return n8.v_2.a;
    }
}
