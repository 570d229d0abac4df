/*
 * Replays a JalderelViewUtils.RenderCardList call with a captured item list, modifier, enabled
 * state, two callbacks, and the changed and defaults masks. Each kind value (0, 1 or any other)
 * takes its own switch branch. Every branch passes the same fields in the same order, so the
 * output does not depend on kind. The flags come from o.d_2.V applied to changed with bit 0 set.
 */
package app.ui.pager;

import app.auth8.JalderelViewUtils;
import java.util.List;

public final class CardRowAction implements C8.e {
    public final int kind;
    public final List items;
    public final z3.w_2 modifier;
    public final boolean enabled;
    public final C8.c_2 onSelect;
    public final C8.c_2 onToggle;
    public final int changed;
    public final int defaults;

    public CardRowAction(List items, z3.w_2 modifier, boolean enabled, C8.c_2 onSelect, C8.c_2 onToggle, int changed, int defaults, int kind) {
        this.kind = kind;
        this.items = items;
        this.modifier = modifier;
        this.enabled = enabled;
        this.onSelect = onSelect;
        this.onToggle = onToggle;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object g(Object composerArg, Object changedArg) {
        // items is read once before the switch and shared by every branch; a null list is handed
        // on as it is.
        List list = this.items;
        switch (this.kind) {
            case 0:
                o.p_2 composer = (o.p_2) composerArg;
                ((Integer) changedArg).intValue();
                // Example: setting bit 0 means a stored changed of 0 reaches V as 1, and a stored
                // 4 reaches it as 5.
                int flags = o.d_2.V(this.changed | 1);
                z3.w_2 modifier = this.modifier;
                C8.c_2 onToggle = this.onToggle;
                int defaults = this.defaults;
                JalderelViewUtils.RenderCardList(list, modifier, this.enabled, this.onSelect, onToggle, composer, flags, defaults);
                return n8.v_2.a;
            case 1:
                o.p_2 composer2 = (o.p_2) composerArg;
                ((Integer) changedArg).intValue();
                int flags2 = o.d_2.V(this.changed | 1);
                z3.w_2 modifier2 = this.modifier;
                C8.c_2 onToggle2 = this.onToggle;
                int defaults2 = this.defaults;
                JalderelViewUtils.RenderCardList(list, modifier2, this.enabled, this.onSelect, onToggle2, composer2, flags2, defaults2);
                return n8.v_2.a;
            default:
                o.p_2 composer3 = (o.p_2) composerArg;
                ((Integer) changedArg).intValue();
                int flags3 = o.d_2.V(this.changed | 1);
                C8.c_2 onToggle3 = this.onToggle;
                int defaults3 = this.defaults;
                JalderelViewUtils.RenderCardList(list, this.modifier, this.enabled, this.onSelect, onToggle3, composer3, flags3, defaults3);
                return n8.v_2.a;
        }
    }
}
