package app.ui.pager;

import app.auth8.ComposeUtils;

/**
 * Holds every argument for one LabeledButton call, so that call can be made again later through g
 * with a new composer.
 */
public final class CardSheetAction implements C8.e {
    public final int kind;
    public final String label;
    public final String detail;
    public final C8.a_2 onClick;
    public final z3.w_2 modifier;
    public final boolean enabled;
    public final boolean emphasized;
    public final int changed;
    public final int defaults;

    public CardSheetAction(String label, String detail, C8.a_2 onClick, z3.w_2 modifier, boolean enabled, boolean emphasized, int changed, int defaults, int kind) {
        this.kind = kind;
        this.label = label;
        this.detail = detail;
        this.onClick = onClick;
        this.modifier = modifier;
        this.enabled = enabled;
        this.emphasized = emphasized;
        this.changed = changed;
        this.defaults = defaults;
    }

    /**
     * changedArg must be an Integer or the cast throws, and its value is ignored. The flags come
     * from the stored changed value with bit 0 set.
     */
    @Override
    public final Object g(Object composerArg, Object changedArg) {
        // Any kind other than 0 takes the default branch, which makes the same LabeledButton call
        // with the same fields.
        switch (this.kind) {
            case 0:
                o.p_2 composer = (o.p_2) composerArg;
                ((Integer) changedArg).intValue();
                int flags = o.d_2.V(this.changed | 1);
                String label = this.label;
                z3.w_2 modifier = this.modifier;
                boolean emphasized = this.emphasized;
                int defaults = this.defaults;
                ComposeUtils.LabeledButton(label, this.detail, this.onClick, modifier, this.enabled, emphasized, composer, flags, defaults);
                return n8.v_2.a;
            default:
                o.p_2 composer2 = (o.p_2) composerArg;
                ((Integer) changedArg).intValue();
                int flags2 = o.d_2.V(this.changed | 1);
                String label2 = this.label;
                boolean emphasized2 = this.emphasized;
                int defaults2 = this.defaults;
                ComposeUtils.LabeledButton(label2, this.detail, this.onClick, this.modifier, this.enabled, emphasized2, composer2, flags2, defaults2);
                return n8.v_2.a;
        }
    }
}
