/*
 * Holds one of two captured argument sets and forwards it from g to
 * AccountScreens.renderVisibilityToggle when kind is 0, or to ScopeSet.SelectorRow otherwise. The
 * constructor that ran fixes kind, and kind fixes how content is cast.
 */
package app.ui.pager;

import app.ui.controls.ScopeSet;
import app.ui.text.AppColors;
import app.ui4.AccountScreens;

public final class ClickLambda implements C8.e {
    public final int kind;
    public final boolean enabled;
    public final int changed;
    public final Object content;
    public final C8.a_2 onClick;

    public ClickLambda(int changed, int index, C8.a_2 onClick, C8.c_2 params, boolean enabled) {
        kind = 1;
        this.enabled = enabled;
        this.changed = changed;
        content = params;
        this.onClick = onClick;
    }

    public ClickLambda(boolean enabled, AppColors shape, C8.a_2 onClick, int changed) {
        kind = 0;
        this.enabled = enabled;
        content = shape;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object g(Object o_1, Object o2) {
        // The casts below rely on the pairing the constructors set up: content is an AppColors
        // when kind is 0 and a C8.c_2 when kind is 1.
        switch (kind) {
            case 0: {
                o.p_2 composer = (o.p_2) o_1;
                ((Number) o2).intValue();
                int $changed = o.d_2.V(changed | 1);

                AccountScreens.renderVisibilityToggle(this.enabled, (AppColors) this.content, this.onClick, composer, $changed);
                return n8.v_2.a;
            }

            default: {
                o.p_2 composer = (o.p_2) o_1;
                ((Number) o2).intValue();
                // In this branch changed is an ordinary argument to SelectorRow, and the flag word
                // is the fixed 3073, which has bit 0 set.
                int $changed2 = o.d_2.V(3073);

                C8.c_2 function1 = (C8.c_2) content;
                C8.a_2 onClick = this.onClick;
                ScopeSet.SelectorRow(this.enabled, changed, function1, onClick, composer, $changed2);
                return n8.v_2.a;
            }
        }
    }
}
