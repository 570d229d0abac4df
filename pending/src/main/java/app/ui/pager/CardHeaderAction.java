package app.ui.pager;

import app.ui4.AccountScreens;

/**
 * One class serves two calls: kind 0 makes a ClickableLabel call and kind 1 a ContactDialog call.
 * primary and secondary change type with kind.
 */
public final class CardHeaderAction implements C8.e {
    public final int kind;
    public final Object primary;
    public final boolean enabled;
    public final C8.a_2 onClick;
    public final Object secondary;
    public final boolean selected;

    /**
     * For kind 0, primary holds the String label and secondary the modifier. g casts them back, so
     * they must keep these types.
     */
    public CardHeaderAction(String label, boolean enabled, C8.a_2 onClick, z3.w_2 modifier, boolean selected, int changed) {
        this.kind = 0;
        this.primary = label;
        this.enabled = enabled;
        this.onClick = onClick;
        this.secondary = modifier;
        this.selected = selected;
    }

    /**
     * For kind 1, primary holds onConfirm and secondary holds onDismiss. g passes them after
     * onClick, in that order.
     */
    public CardHeaderAction(boolean enabled, boolean selected, C8.a_2 onClick, C8.a_2 onConfirm, C8.a_2 onDismiss, int changed) {
        this.kind = 1;
        this.primary = onConfirm;
        this.enabled = enabled;
        this.onClick = onClick;
        this.secondary = onDismiss;
        this.selected = selected;
    }

    @Override
    public final Object g(Object composerArg, Object changedArg) {
        Object secondary = this.secondary;
        boolean enabled = this.enabled;
        C8.a_2 onClick = this.onClick;
        // The flags are fixed at 1 and 49 and use no constructor argument.
        switch (this.kind) {
            case 0:
                o.p_2 composer = (o.p_2) composerArg;
                ((Integer) changedArg).intValue();
                int flags = o.d_2.V(1);
                AccountScreens.ClickableLabel((String) this.primary, enabled, onClick, (z3.w_2) secondary, this.selected, composer, flags);
                return n8.v_2.a;
            default:
                o.p_2 composer2 = (o.p_2) composerArg;
                ((Integer) changedArg).intValue();
                int flags2 = o.d_2.V(49);
                SupportUtils.ContactDialog(enabled, this.selected, onClick, (C8.a_2) this.primary, (C8.a_2) secondary, composer2, flags2);
                return n8.v_2.a;
        }
    }
}
