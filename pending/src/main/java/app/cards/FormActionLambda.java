/*
 * Holds the arguments for one of two calls, and the constructor used decides which. The first
 * constructor sets kind 0, so g forwards to glide e.m. The second sets kind 1, so g forwards to
 * glide e.e. Both constructors fill the same fields, so payload is stored as Object and cast back
 * in g to the type its constructor took.
 */
package app.cards;

public final class FormActionLambda implements C8.e {
    public final int kind;
    public final String title;
    public final String subtitle;
    public final String hint;
    public final boolean enabled;
    public final C8.a_2 action;
    /**
     * Typed Object so one field can hold a C8.c_2 for kind 0 or a z3.w_2 for kind 1. The cast in g
     * must match the kind, or it throws ClassCastException.
     */
    public final Object payload;
    public final String label;
    public final C8.a_2 secondary;
    public final boolean checked;

    public FormActionLambda(String title, String subtitle, boolean enabled, boolean checked, String hint, String label, C8.c_2 payload, C8.a_2 action, C8.a_2 secondary, int changed) {
        this.kind = 0;
        this.title = title;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.checked = checked;
        this.hint = hint;
        this.label = label;
        this.payload = payload;
        this.action = action;
        this.secondary = secondary;
    }

    @Override
    public final Object g(Object composer, Object changedFlags) {
        o.p_2 composer2 = (o.p_2) composer;
        switch (this.kind) {
            case 0: {
                int changed = o.d_2.V(1);
                com.bumptech.glide.e.m(this.title, this.subtitle, this.enabled, this.checked, this.hint, this.label, (C8.c_2) this.payload, this.action, this.secondary, composer2, changed);
                return n8.v_2.a;
            }
            // Reached only for kind 1, since the two constructors set kind to 0 or 1. The argument
            // order differs from case 0: hint is third and checked is ninth.
            default: {
                int changed = o.d_2.V(1);
                com.bumptech.glide.e.e(this.title, this.subtitle, this.hint, this.enabled, this.action, (z3.w_2) this.payload, this.label, this.secondary, this.checked, composer2, changed);
                return n8.v_2.a;
            }
        }
    }

    public FormActionLambda(String title, String subtitle, String hint, boolean enabled, C8.a_2 action, z3.w_2 payload, String label, C8.a_2 secondary, boolean checked, int changed) {
        this.kind = 1;
        this.title = title;
        this.subtitle = subtitle;
        this.hint = hint;
        this.enabled = enabled;
        this.action = action;
        this.payload = payload;
        this.label = label;
        this.secondary = secondary;
        this.checked = checked;
    }
}
