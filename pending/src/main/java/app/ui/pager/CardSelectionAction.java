package app.ui.pager;

import java.util.List;

/**
 * Stores the arguments for one showNotifColumn call. The changed constructor argument is not kept.
 */
public final class CardSelectionAction implements C8.e {
    public final int kind;
    public final List items;
    public final C8.c_2 onSelect;
    public final z3.w_2 modifier;
    public final boolean enabled;

    public CardSelectionAction(List items, C8.c_2 onSelect, z3.w_2 modifier, boolean enabled, int changed, int kind) {
        this.kind = kind;
        this.items = items;
        this.onSelect = onSelect;
        this.modifier = modifier;
        this.enabled = enabled;
    }

    @Override
    public final Object g(Object composerArg, Object changedArg) {
        // Both branches make the same call with the fixed flag 1, so neither kind nor changed
        // affects the output. changedArg must be an Integer.
        switch (this.kind) {
            case 0:
                o.p_2 composer = (o.p_2) composerArg;
                ((Integer) changedArg).intValue();
                int flags = o.d_2.V(1);
                NotificationScreenKt.showNotifColumn(this.items, this.onSelect, this.modifier, this.enabled, composer, flags);
                return n8.v_2.a;
            default:
                o.p_2 composer2 = (o.p_2) composerArg;
                ((Integer) changedArg).intValue();
                int flags2 = o.d_2.V(1);
                NotificationScreenKt.showNotifColumn(this.items, this.onSelect, this.modifier, this.enabled, composer2, flags2);
                return n8.v_2.a;
        }
    }
}
