package app.ui.pager;

import java.util.List;

/**
 * Calls SupportUtils.HeroVideo with the stored arguments and the composer passed as the first
 * argument.
 */
public final class PageControlsLambda implements C8.e {
    public final z3.w_2 modifier;
    public final String label;
    public final boolean enabled;
    public final ContentScale style;
    public final List items;
    public final C8.c_2 colors;
    public final C8.a_2 onClick;
    public final C8.a_2 onLongClick;
    public final int flags;

    public PageControlsLambda(
            z3.w_2 modifier,
            String label,
            boolean enabled,
            ContentScale style,
            List items,
            C8.c_2 colors,
            C8.a_2 onClick,
            C8.a_2 onLongClick,
            int flags
    ) {
        this.modifier = modifier;
        this.label = label;
        this.enabled = enabled;
        this.style = style;
        this.items = items;
        this.colors = colors;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.flags = flags;
    }

    @Override
    public final Object g(Object o_1, Object o2) {
        o.p_2 composer = (o.p_2) o_1;
        ((Number) o2).intValue();
        // Bit 0 is forced on before o.d_2.V. For example, flags 6 becomes 7.
        int $changed = o.d_2.V(flags | 1);

        SupportUtils.HeroVideo(modifier, label, enabled, style, items, colors, onClick, onLongClick, composer, $changed);
        return n8.v_2.a;
    }
}
