/*
 * Re-invokes AccountScreens.renderTextInput with fifteen values captured at construction, using
 * the o.p_2 from g's first argument as the composer. The fields are written once by the
 * constructor and passed in declaration order, followed by two flag words. g always returns
 * n8.v_2.a.
 */
package app.ui.pager;

import app.ui.text.AppColors;
import app.ui4.AccountScreens;

public final class PageArrowsLambda implements C8.e {
    public final String title;
    public final C8.c_2 modifier;
    public final String subtitle;
    public final boolean enabled;
    public final boolean checked;
    public final int colorIndex;
    public final int elevation;
    public final Integer maxLines;
    public final AppColors shape;
    public final long color;
    public final B3.t_2 textStyle;
    public final PageState pageState;
    public final C8.c_2 iconModifier;
    public final float width;
    public final float height;
    public final int changed;
    public final int changed2;

    /**
     * Every parameter is stored under the same name, in order, with no checks. A null title,
     * subtitle, maxLines or pageState is stored as given and reaches renderTextInput unchanged.
     */
    public PageArrowsLambda(
            String title,
            C8.c_2 modifier,
            String subtitle,
            boolean enabled,
            boolean checked,
            int colorIndex,
            int elevation,
            Integer maxLines,
            AppColors shape,
            long color,
            B3.t_2 textStyle,
            PageState pageState,
            C8.c_2 iconModifier,
            float width,
            float height,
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
        this.shape = shape;
        this.color = color;
        this.textStyle = textStyle;
        this.pageState = pageState;
        this.iconModifier = iconModifier;
        this.width = width;
        this.height = height;
        this.changed = changed;
        this.changed2 = changed2;
    }

    @Override
    public final Object g(Object o_1, Object o2) {
        o.p_2 composer = (o.p_2) o_1;
        ((Number) o2).intValue();
        // Bit 0 is set only on changed before it goes through o.d_2.V. changed2 goes through
        // o.d_2.V as stored. The two results fill the last two slots of renderTextInput.
        int $changed = o.d_2.V(changed | 1);
        int $changed2 = o.d_2.V(changed2);

        AccountScreens.renderTextInput(title, modifier, subtitle, enabled, checked, colorIndex, elevation, maxLines, shape, color, textStyle, pageState, iconModifier, width, height, composer, $changed, $changed2);
        return n8.v_2.a;
    }
}
