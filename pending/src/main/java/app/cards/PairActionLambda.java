/*
 * Keeps a flag and two C8.a_2 values and, when g runs, forwards them with the composer to one of
 * three targets picked by the caller-supplied kind. Kind 0 goes to glide e.n, kind 1 to glide
 * d_2.i, and any other value to ScopeSet.ActionDialog.
 */
package app.cards;

import app.dialogs.ScopeSet;

public final class PairActionLambda implements C8.e {
    public final int kind;
    public final boolean flag;
    public final C8.a_2 first;
    public final C8.a_2 second;

    public PairActionLambda(boolean flag, C8.a_2 first, C8.a_2 second, int changed, int kind) {
        this.kind = kind;
        this.flag = flag;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object g(Object composer, Object changedFlags) {
        o.p_2 composer2 = (o.p_2) composer;
        switch (this.kind) {
            case 0: {
                int changed = o.d_2.V(1);
                com.bumptech.glide.e.n(this.flag, this.first, this.second, composer2, changed);
                return n8.v_2.a;
            }
            case 1: {
                int changed = o.d_2.V(1);
                com.bumptech.glide.d_2.i(this.flag, this.first, this.second, composer2, changed);
                return n8.v_2.a;
            }
            // Every kind other than 0 and 1 lands here, and only this branch passes 49 rather than
            // 1 to o.d_2.V.
            default: {
                int changed = o.d_2.V(49);
                ScopeSet.ActionDialog(this.flag, this.first, this.second, composer2, changed);
                return n8.v_2.a;
            }
        }
    }
}
