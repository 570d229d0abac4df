/*
 * Stores the eight values given at construction and, each time g runs, passes them in the same
 * order to com.bumptech.glide.e.k, then the composer cast to o.p_2 and the result of o.d_2.V(1). g
 * then returns n8.v_2.a.
 */
package app.cards;

public final class CardFormLambda implements C8.e {
    public final String title;
    public final String subtitle;
    public final boolean enabled;
    public final boolean required;
    public final String label;
    public final C8.c_2 callback;
    public final C8.a_2 primary;
    public final C8.a_2 secondary;

    public CardFormLambda(String title, String subtitle, boolean enabled, boolean required, String label, C8.c_2 callback, C8.a_2 primary, C8.a_2 secondary, int changed) {
        this.title = title;
        this.subtitle = subtitle;
        this.enabled = enabled;
        this.required = required;
        this.label = label;
        this.callback = callback;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final Object g(Object composer, Object changedFlags) {
        // This cast throws ClassCastException if g receives a composer that is not an o.p_2.
        o.p_2 composer2 = (o.p_2) composer;
        int changed = o.d_2.V(1);
        com.bumptech.glide.e.k(this.title, this.subtitle, this.enabled, this.required, this.label, this.callback, this.primary, this.secondary, composer2, changed);
        return n8.v_2.a;
    }
}
