package app.cards;

import app.cardapply.ui.AddressFormHelper;
import app.ui.pager.PayPasswordScreen;

/**
 * The constructor used picks the target. The first fixes kind 1
 * (PayPasswordScreen.showPasswordField) and the second fixes kind 0
 * (AddressFormHelper.inputField).
 */
public final class TextActionLambda implements C8.e {
    public final int kind;
    public final String title;
    public final C8.c_2 callback;
    public final String hint;
    public final String label;
    public final String message;
    public final int code;

    public TextActionLambda(String title, C8.c_2 callback, String hint, String label, String message, int code, int changed) {
        this.kind = 1;
        this.title = title;
        this.callback = callback;
        this.hint = hint;
        this.label = label;
        this.message = message;
        this.code = code;
    }

    @Override
    public final Object g(Object composer, Object changedFlags) {
        o.p_2 composer2 = (o.p_2) composer;
        switch (this.kind) {
            case 0: {
                int changed = o.d_2.V(1);
                AddressFormHelper.inputField(changed, this.code, this.callback, this.title, this.hint, this.label, this.message, composer2);
                return n8.v_2.a;
            }
            default: {
                // The password field branch passes 196609 to o.d_2.V rather than 1.
                int changed = o.d_2.V(196609);
                PayPasswordScreen.showPasswordField(this.code, changed, this.callback, this.title, this.hint, this.label, this.message, composer2);
                return n8.v_2.a;
            }
        }
    }

    /**
     * Parameter order differs from the other constructor: callback comes after label, and code is
     * last, after changed. Swapping the two ints would pass changed as code.
     */
    public TextActionLambda(String title, String hint, String label, C8.c_2 callback, String message, int changed, int code) {
        this.kind = 0;
        this.title = title;
        this.hint = hint;
        this.label = label;
        this.callback = callback;
        this.message = message;
        this.code = code;
    }
}
