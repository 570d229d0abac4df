package app.ui.pager;

import app.cardapply.ui.ApiRequests;

/**
 * Calls ApiRequests.ProgressToggle with the stored values.
 */
public final class ToggleLambda implements C8.e {
    public final boolean enabled;
    public final float progress;
    public final int flags;

    public ToggleLambda(boolean enabled, float f, int flags) {
        this.enabled = enabled;
        this.progress = f;
        this.flags = flags;
    }

    @Override
    public final Object g(Object o_1, Object o2) {
        o.p_2 composer = (o.p_2) o_1;
        ((Number) o2).intValue();
        // Bit 0 of flags is forced on before o.d_2.V.
        int $changed = o.d_2.V(flags | 1);

        ApiRequests.ProgressToggle(enabled, progress, composer, $changed);
        return n8.v_2.a;
    }
}
