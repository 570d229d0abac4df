/*
 * Replays a CardApplyForm.NumberWheel call with the value, max, the two callbacks and the modifier
 * captured at construction. The flags passed on come from o.d_2.V applied to the stored changed
 * value with bit 0 set. The int given as the second argument is unboxed but not used.
 */
package app.ui.pager;

public final class CardDateAction implements C8.e {
    public final int value;
    public final int max;
    public final C8.c_2 onValueChange;
    public final C8.c_2 onScroll;
    public final z3.w_2 modifier;
    public final int changed;

    public CardDateAction(int value, int max, C8.c_2 onValueChange, C8.c_2 onScroll, z3.w_2 modifier, int changed) {
        this.value = value;
        this.max = max;
        this.onValueChange = onValueChange;
        this.onScroll = onScroll;
        this.modifier = modifier;
        this.changed = changed;
    }

    @Override
    public final Object g(Object composerArg, Object changedArg) {
        o.p_2 composer = (o.p_2) composerArg;
        ((Integer) changedArg).intValue();
        int flags = o.d_2.V(this.changed | 1);
        CardApplyForm.NumberWheel(this.value, this.max, this.onValueChange, this.onScroll, this.modifier, composer, flags);
        return n8.v_2.a;
    }
}
