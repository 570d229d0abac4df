package app.cards;

/**
 * Holds every argument of one com.bumptech.glide.e.l call so it can be replayed with the same
 * values, in the same order.
 */
public final class ConfirmDialogLambda implements C8.e {
    public final String title;
    public final String message;
    public final boolean cancelable;
    public final boolean dismissible;
    public final String positiveLabel;
    public final String negativeLabel;
    public final C8.c_2 onConfirm;
    public final C8.a_2 onNegative;
    public final C8.a_2 onDismiss;
    public final int flags;

    public ConfirmDialogLambda(String title, String message, boolean cancelable, boolean dismissible, String positiveLabel, String negativeLabel, C8.c_2 onConfirm, C8.a_2 onNegative, C8.a_2 onDismiss, int flags) {
        this.title = title;
        this.message = message;
        this.cancelable = cancelable;
        this.dismissible = dismissible;
        this.positiveLabel = positiveLabel;
        this.negativeLabel = negativeLabel;
        this.onConfirm = onConfirm;
        this.onNegative = onNegative;
        this.onDismiss = onDismiss;
        this.flags = flags;
    }

    @Override
    public final Object g(Object composer, Object changedFlags) {
        o.p_2 composer2 = (o.p_2) composer;
        // OR-ing in 1 keeps the lowest bit always set: flags 6 becomes 7, while 7 stays 7.
        int changed = o.d_2.V(this.flags | 1);
        com.bumptech.glide.e.l(this.title, this.message, this.cancelable, this.dismissible, this.positiveLabel, this.negativeLabel, this.onConfirm, this.onNegative, this.onDismiss, composer2, changed);
        return n8.v_2.a;
    }
}
