/*
 * Re-invokes AccountScreens.LabeledTextField with sixteen values captured at construction, using
 * the o.p_2 passed as g's first argument as the composer. The constructor only stores its
 * arguments. Each call of g reads every field once, appends the composer and three flag words, and
 * returns n8.v_2.a. The call takes the fields in the order they are declared.
 */
package app.ui.pager;

import app.ui4.AccountScreens;

public final class ButtonsLambda implements C8.e {
    public final String title;
    public final C8.c_2 modifier;
    public final String subtitle;
    public final z3.w_2 modifier2;
    public final String label;
    public final boolean enabled;
    public final String description;
    public final int count;
    public final int index;
    public final boolean selected;
    public final w.d_2 colors;
    public final TextStyle pageState;
    public final Integer iconId;
    public final int changed;
    public final int changed2;
    public final int changed3;

    /**
     * The parameter content is stored in colors and style in pageState, and both reach
     * LabeledTextField in those same positions, so a rename on either side must keep that pairing.
     */
    public ButtonsLambda(
            String title,
            C8.c_2 modifier,
            String subtitle,
            z3.w_2 modifier2,
            String label,
            boolean enabled,
            String description,
            int count,
            int index,
            boolean selected,
            w.d_2 content,
            TextStyle style,
            Integer iconId,
            int changed,
            int changed2,
            int changed3
    ) {
        this.title = title;
        this.modifier = modifier;
        this.subtitle = subtitle;
        this.modifier2 = modifier2;
        this.label = label;
        this.enabled = enabled;
        this.description = description;
        this.count = count;
        this.index = index;
        this.selected = selected;
        this.colors = content;
        this.pageState = style;
        this.iconId = iconId;
        this.changed = changed;
        this.changed2 = changed2;
        this.changed3 = changed3;
    }

    @Override
    public final Object g(Object o_1, Object o2) {
        o.p_2 composer = (o.p_2) o_1;
        ((Number) o2).intValue();
        // Only the first flag word has bit 0 forced on before o.d_2.V. changed2 goes through
        // o.d_2.V as stored, and changed3 is handed over with no change at all.
        int $changed = o.d_2.V(changed | 1);
        int $changed2 = o.d_2.V(changed2);

        Integer filterlevel = iconId;
        int $changed3 = changed3;

        AccountScreens.LabeledTextField(title, modifier, subtitle, modifier2, label, enabled, description, count, index, selected, colors, pageState, filterlevel, composer, $changed, $changed2, $changed3);
        return n8.v_2.a;
    }
}
