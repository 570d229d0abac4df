package app.ui.pager;

import app.ui.text.AppColors;
import app.ui4.AccountScreens;

/**
 * flags only picks a branch, and both branches call StyledLabel identically, with changed | 1 as
 * the flag word.
 */
public final class ArrowLambda implements C8.e {
    public final int flags;
    public final String title;
    public final TextStyle style;
    public final AppColors shape;
    public final int changed;

    public ArrowLambda(String title, TextStyle style, AppColors shape, int changed, int flags) {
        this.flags = flags;
        this.title = title;
        this.style = style;
        this.shape = shape;
        this.changed = changed;
    }

    @Override
    public final Object g(Object o_1, Object o2) {
        int distribute = flags;
        o.p_2 composer = (o.p_2) o_1;
        ((Number) o2).intValue();

        switch (distribute) {
            case 0: {
                int $changed = o.d_2.V(changed | 1);

                AccountScreens.StyledLabel(title, style, shape, composer, $changed);
                return n8.v_2.a;
            }

            default: {
                int $changed2 = o.d_2.V(changed | 1);

                AccountScreens.StyledLabel(title, style, shape, composer, $changed2);
                return n8.v_2.a;
            }
        }

    }
}
