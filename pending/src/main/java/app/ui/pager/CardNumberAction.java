/*
 * Repeats an app.executor ComposeUtils.AssetImageComposable call with the captured title, icon
 * resource, amount, modifier, subtitle and style, plus the defaults mask. The changed value is
 * ORed with 1 before o.d_2.V turns it into the flags argument. amount is a boxed Long, so a null
 * is handed on as it is.
 */
package app.ui.pager;

import app.executor.ComposeUtils;

public final class CardNumberAction implements C8.e {
    public final String title;
    public final int iconRes;
    public final Long amount;
    public final z3.w_2 modifier;
    public final String subtitle;
    public final int style;
    public final int changed;
    public final int defaults;

    public CardNumberAction(String title, int iconRes, Long amount, z3.w_2 modifier, String subtitle, int style, int changed, int defaults) {
        this.title = title;
        this.iconRes = iconRes;
        this.amount = amount;
        this.modifier = modifier;
        this.subtitle = subtitle;
        this.style = style;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object g(Object composerArg, Object changedArg) {
        o.p_2 composer = (o.p_2) composerArg;
        ((Integer) changedArg).intValue();
        // Example: a stored changed of 6 reaches V as 7.
        int flags = o.d_2.V(this.changed | 1);
        int style = this.style;
        int defaults = this.defaults;
        ComposeUtils.AssetImageComposable(this.title, this.iconRes, this.amount, this.modifier, this.subtitle, style, composer, flags, defaults);
        return n8.v_2.a;
    }
}
