/*
 * Re-invokes CardApplyForm.DateSelectSheet with the eleven values captured at construction, using
 * the composer given as the first argument. The flags come from o.d_2.V applied to a fixed
 * constant, so the changed value given to the constructor has no effect on the call. The second
 * argument is unboxed, but its value is not used.
 */
package app.ui.pager;

import java.util.List;

public final class CardDetailAction implements C8.e {
    public final String title;
    public final String label;
    public final String value;
    public final List options;
    public final String placeholder;
    public final DateValue date;
    public final int minYear;
    public final int maxYear;
    public final C8.c_2 onSelect;
    public final C8.a_2 onConfirm;
    public final C8.a_2 onDismiss;

    public CardDetailAction(String title, String label, String value, List options, String placeholder, DateValue date, int minYear, int maxYear, C8.c_2 onSelect, C8.a_2 onConfirm, C8.a_2 onDismiss, int changed) {
        this.title = title;
        this.label = label;
        this.value = value;
        this.options = options;
        this.placeholder = placeholder;
        this.date = date;
        this.minYear = minYear;
        this.maxYear = maxYear;
        this.onSelect = onSelect;
        this.onConfirm = onConfirm;
        this.onDismiss = onDismiss;
    }

    @Override
    public final Object g(Object composerArg, Object changedArg) {
        // The first argument must be an o.p_2 and the second an Integer, or the casts throw
        // ClassCastException.
        o.p_2 composer = (o.p_2) composerArg;
        ((Integer) changedArg).intValue();
        int flags = o.d_2.V(100663297);
        String title = this.title;
        String label = this.label;
        String value = this.value;
        C8.a_2 onConfirm = this.onConfirm;
        C8.a_2 onDismiss = this.onDismiss;
        CardApplyForm.DateSelectSheet(title, label, value, this.options, this.placeholder, this.date, this.minYear, this.maxYear, this.onSelect, onConfirm, onDismiss, composer, flags);
        return n8.v_2.a;
    }
}
