package app.auth7;

import app.auth3.ConfirmDeleteAction;
import app.auth3.OtpVerifyAction;
import app.auth3.ToBannedAccountsAction;

import com.bribenex.presentation.auth.DeleteAccountStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Dispatches navigation actions from delete-account screens.
 */
public final class DeleteAccountNavigationAction implements Function0 {
    public final DeleteAccountStore store;
    public final int kind;

    /**
     * Any kind other than 0 or 1 ends up sending ConfirmDeleteAction.
     */
    public DeleteAccountNavigationAction(DeleteAccountStore store, int kind) {
        this.kind = kind;
        this.store = store;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                store.sendAction(ToBannedAccountsAction.INSTANCE);
                break;
            case 1:
                store.sendAction(OtpVerifyAction.INSTANCE);
                break;
            // Every unmapped kind, negative values included, sends ConfirmDeleteAction.
            default:
                store.sendAction(ConfirmDeleteAction.INSTANCE);
                break;
        }
        return Unit.INSTANCE;
    }
}
