package app.ui.pager;

import app.cardapply.ui.ApiRequests;

/**
 * Calls ApiRequests.TimedProgress with the stored values and the given composer.
 */
public final class SliderLambda implements C8.e {
    public final long timeoutMillis;
    public final boolean active;
    public final float progress;
    public final int flags;

    public SliderLambda(long timeoutMillis, boolean active, float progress, int flags) {
        this.timeoutMillis = timeoutMillis;
        this.active = active;
        this.progress = progress;
        this.flags = flags;
    }

    @Override
    public final Object g(Object o_1, Object o2) {
        o.p_2 composer = (o.p_2) o_1;
        ((Number) o2).intValue();
        // flags | 1 sets bit 0. For example, 4 becomes 5.
        int $changed = o.d_2.V(flags | 1);

        ApiRequests.TimedProgress(timeoutMillis, active, progress, composer, $changed);
        return n8.v_2.a;
    }
}
