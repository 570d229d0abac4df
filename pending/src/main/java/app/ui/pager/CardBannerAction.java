package app.ui.pager;

import app.ui4.AccountScreens;

/**
 * Stores the arguments of one FilterSheet call. The constructor's changed argument is not kept.
 */
public final class CardBannerAction implements C8.e {
    public final boolean visible;
    public final C8.a_2 onDismiss;
    public final C8.a_2 onConfirm;
    public final C8.a_2 onReset;
    public final boolean showReset;
    public final w.d_2 content;

    public CardBannerAction(boolean visible, C8.a_2 onDismiss, C8.a_2 onConfirm, C8.a_2 onReset, boolean showReset, w.d_2 content, int changed) {
        this.visible = visible;
        this.onDismiss = onDismiss;
        this.onConfirm = onConfirm;
        this.onReset = onReset;
        this.showReset = showReset;
        this.content = content;
    }

    @Override
    public final Object g(Object composerArg, Object changedArg) {
        o.p_2 composer = (o.p_2) composerArg;
        ((Integer) changedArg).intValue();
        // The flags are a fixed constant, so they never depend on any constructor argument.
        // changedArg must still be an Integer.
        int flags = o.d_2.V(100691377);
        AccountScreens.FilterSheet(this.visible, this.onDismiss, this.onConfirm, this.onReset, this.showReset, this.content, composer, flags);
        return n8.v_2.a;
    }
}
