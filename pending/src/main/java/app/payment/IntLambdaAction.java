/*
 * Holds a kind and one boolean, and each g(obj, obj2) call renders one screen function chosen by
 * kind, using the composer taken from obj. Every branch follows the same steps: it casts obj to
 * p_2, reads obj2 as a Number, computes flags with o.d_2.V(1), and passes the flags, the composer
 * and the stored boolean on. The flags never depend on obj2, so each call sends the same value
 * derived from the constant 1. Kinds 0 and 1 both reach showPendingDialog, and kind 10 and every
 * other kind reach ScopeSet.applyScope.
 */
package app.payment;

import n8.v_2;

import o.p_2;

import app.ui.pager.NotificationScreenKt;

import reducers.ScopeSet;

import app.ui4.AccountScreens;

public final class IntLambdaAction implements C8.e {
    public final boolean $$changed;
    public final int kind;

    /**
     * kind comes from the second int argument and $$changed from the boolean. Both are final, so
     * one instance always renders the same target with the same boolean.
     */
    public IntLambdaAction(int i, int i2, boolean z) {
        this.kind = i2;
        this.$$changed = z;
    }

    @Override // C8.e
    public final Object g(Object obj, Object obj2) {
        switch (this.kind) {
            case 0:
                // In every branch obj must be a p_2 and obj2 a Number, or a ClassCastException is
                // thrown before the screen function runs. A null obj2 throws NullPointerException
                // at intValue.
                p_2 composer = (p_2) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags = o.d_2.V(1);
                AccountScreens.showPendingDialog(updateChangedFlags, composer, this.$$changed);
                return v_2.a;
            case 1:
                p_2 composer2 = (p_2) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags2 = o.d_2.V(1);
                AccountScreens.showPendingDialog(updateChangedFlags2, composer2, this.$$changed);
                return v_2.a;
            case 2:
                p_2 composer3 = (p_2) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags3 = o.d_2.V(1);
                AccountScreens.showThreeDsPendingScreen(updateChangedFlags3, composer3, this.$$changed);
                return v_2.a;
            case 3:
                p_2 composer4 = (p_2) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags4 = o.d_2.V(1);
                AccountScreens.AssetsListContent(updateChangedFlags4, composer4, this.$$changed);
                return v_2.a;
            case 4:
                p_2 composer5 = (p_2) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags5 = o.d_2.V(1);
                AccountScreens.SettingsContent(updateChangedFlags5, composer5, this.$$changed);
                return v_2.a;
            case 5:
                p_2 composer6 = (p_2) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags6 = o.d_2.V(1);
                AccountScreens.TransactionList(updateChangedFlags6, composer6, this.$$changed);
                return v_2.a;
            case 6:
                p_2 composer7 = (p_2) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags7 = o.d_2.V(1);
                AccountScreens.CardPreviewContent(updateChangedFlags7, composer7, this.$$changed);
                return v_2.a;
            case 7:
                p_2 composer8 = (p_2) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags8 = o.d_2.V(1);
                AccountScreens.AssetsFrozenContent(updateChangedFlags8, composer8, this.$$changed);
                return v_2.a;
            case 8:
                p_2 composer9 = (p_2) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags9 = o.d_2.V(1);
                z3.t_2 emptyModifier = z3.t_2.a;
                // This branch uses a different argument order from all the others: the boolean
                // comes first, then z3.t_2.a, then the composer, and the flags come last.
                com.bumptech.glide.e.i(this.$$changed, emptyModifier, composer9, updateChangedFlags9);
                return v_2.a;
            case 9:
                p_2 composer10 = (p_2) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags10 = o.d_2.V(1);
                NotificationScreenKt.loadMoreFooter(updateChangedFlags10, composer10, this.$$changed);
                return v_2.a;
            case 10:
                p_2 composer11 = (p_2) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags11 = o.d_2.V(1);
                ScopeSet.applyScope(updateChangedFlags11, composer11, this.$$changed);
                return v_2.a;
            // Any kind above 10 or below 0 lands here, so kind 12 behaves exactly like kind 10.
            default:
                p_2 composer12 = (p_2) obj;
                ((Number) obj2).intValue();
                int updateChangedFlags12 = o.d_2.V(1);
                ScopeSet.applyScope(updateChangedFlags12, composer12, this.$$changed);
                return v_2.a;
        }
    }
}
