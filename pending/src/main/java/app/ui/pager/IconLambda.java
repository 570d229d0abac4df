package app.ui.pager;

/**
 * Calls DialogSupport.loadingIndicator with the stored values. changed | 1 forces bit 0.
 */
public final class IconLambda implements C8.e {
    public final long duration;
    public final float alpha;
    public final int changed;

    public IconLambda(long duration, float alpha, int changed) {
        this.duration = duration;
        this.alpha = alpha;
        this.changed = changed;
    }

    @Override
    public final Object g(Object o_1, Object o2) {
        o.p_2 composer = (o.p_2) o_1;
        ((Number) o2).intValue();
        int $changed = o.d_2.V(changed | 1);

        DialogSupport.loadingIndicator(duration, alpha, composer, $changed);
        return n8.v_2.a;
    }
}
