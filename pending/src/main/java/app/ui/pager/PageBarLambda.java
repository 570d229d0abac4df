/*
 * Re-invokes AccountScreens.renderTextField with fifteen captured values and the o.p_2 from g's
 * first argument. Unlike PageArrowsLambda, it carries a nested C8.e content, a C8.a_2 onClick and
 * both a TextStyle and a B3.t_2, and it has no width or height. The flag words are built the same
 * way as in PageArrowsLambda.
 */
package app.ui.pager;

import app.ui.text.AppColors;
import app.ui4.AccountScreens;

public final class PageBarLambda implements C8.e {
    public final String title;
    public final C8.c_2 modifier;
    public final String subtitle;
    public final boolean enabled;
    public final boolean checked;
    public final int colorIndex;
    public final int elevation;
    public final Integer maxLines;
    public final C8.e content;
    public final AppColors shape;
    public final TextStyle style;
    public final B3.t_2 textStyle;
    public final PageState pageState;
    public final C8.c_2 modifier2;
    public final C8.a_2 onClick;
    public final int changed;
    public final int changed2;

    /**
     * Each parameter is stored under the same name with no checks. content and onClick are kept by
     * reference, so every run of g passes those same objects on.
     */
    public PageBarLambda(
            String title,
            C8.c_2 modifier,
            String subtitle,
            boolean enabled,
            boolean checked,
            int colorIndex,
            int elevation,
            Integer maxLines,
            C8.e content,
            AppColors shape,
            TextStyle style,
            B3.t_2 textStyle,
            PageState pageState,
            C8.c_2 modifier2,
            C8.a_2 onClick,
            int changed,
            int changed2
    ) {
        this.title = title;
        this.modifier = modifier;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.checked = checked;
        this.colorIndex = colorIndex;
        this.elevation = elevation;
        this.maxLines = maxLines;
        this.content = content;
        this.shape = shape;
        this.style = style;
        this.textStyle = textStyle;
        this.pageState = pageState;
        this.modifier2 = modifier2;
        this.onClick = onClick;
        this.changed = changed;
        this.changed2 = changed2;
    }

    @Override
    public final Object g(Object o_1, Object o2) {
        o.p_2 composer = (o.p_2) o_1;
        ((Number) o2).intValue();
        // changed gains bit 0 before o.d_2.V, while changed2 goes through as stored. The two
        // results are the last two arguments of the call.
        int $changed = o.d_2.V(changed | 1);
        int $changed2 = o.d_2.V(changed2);

        AccountScreens.renderTextField(title, modifier, subtitle, enabled, checked, colorIndex, elevation, maxLines, content, shape, style, textStyle, pageState, modifier2, onClick, composer, $changed, $changed2);
        return n8.v_2.a;
    }
}
