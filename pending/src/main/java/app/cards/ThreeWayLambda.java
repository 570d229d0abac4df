/*
 * Stores a value, a flag, an extra object and a C8.a_2 action, and on g forwards them with the
 * composer to one of three targets picked by kind. Kind 0 goes to ComposeUtils.renderCardInfo,
 * kind 1 to UiHelpers.TypeBadge, and anything else to io.sentry.config.a_2.f.
 */
package app.cards;

import app.card3.CardSummary;
import app.ui.ComposeUtils;
import app.ui.common.UiHelpers;
import app.ui.pager.StripSize;
import app.ui.pager.TabItem;

public final class ThreeWayLambda implements C8.e {
    public final int kind;
    /**
     * value and extra are untyped because their real types depend on kind: CardSummary and C8.c_2
     * for 0, String and StripSize for 1, and TabItem and z3.w_2 otherwise. A mismatch throws
     * ClassCastException in g.
     */
    public final Object value;
    public final boolean flag;
    public final Object extra;
    public final C8.a_2 action;

    public ThreeWayLambda(Object value, boolean flag, Object extra, C8.a_2 action, int changed, int kind) {
        this.kind = kind;
        this.value = value;
        this.flag = flag;
        this.extra = extra;
        this.action = action;
    }

    @Override
    public final Object g(Object composer, Object changedFlags) {
        o.p_2 composer2 = (o.p_2) composer;
        switch (this.kind) {
            case 0: {
                int changed = o.d_2.V(1);
                ComposeUtils.renderCardInfo((CardSummary) this.value, this.flag, (C8.c_2) this.extra, this.action, composer2, changed);
                return n8.v_2.a;
            }
            case 1: {
                int changed = o.d_2.V(1);
                UiHelpers.TypeBadge((String) this.value, this.flag, (StripSize) this.extra, this.action, composer2, changed);
                return n8.v_2.a;
            }
            default: {
                int changed = o.d_2.V(1);
                io.sentry.config.a_2.f((TabItem) this.value, this.flag, (z3.w_2) this.extra, this.action, composer2, changed);
                return n8.v_2.a;
            }
        }
    }
}
