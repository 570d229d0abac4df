package app.ui.pager;

import java.util.List;

/**
 * Stores the arguments of one showSelectableList call so it can be made again through g.
 */
public final class CardListAction implements C8.e {
    public final List items;
    public final int selectedIndex;
    public final C8.c_2 onSelect;
    public final z3.w_2 modifier;
    public final int variant;
    public final int changed;
    public final int defaults;

    public CardListAction(List items, int selectedIndex, C8.c_2 onSelect, z3.w_2 modifier, int variant, int changed, int defaults) {
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.onSelect = onSelect;
        this.modifier = modifier;
        this.variant = variant;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * changedArg must be an Integer, and only its cast runs. The flags use the stored changed
     * value with bit 0 set, so 4 enters o.d_2.V as 5.
     */
    @Override
    public final Object g(Object composerArg, Object changedArg) {
        o.p_2 composer = (o.p_2) composerArg;
        ((Integer) changedArg).intValue();
        int flags = o.d_2.V(this.changed | 1);
        PayPasswordScreen.showSelectableList(this.items, this.selectedIndex, this.onSelect, this.modifier, this.variant, composer, flags, this.defaults);
        return n8.v_2.a;
    }
}
