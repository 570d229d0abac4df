/*
 * Zero-argument callback that sends one fixed action object to a DeleteAccountStore each time it
 * runs, chosen by kind. Kind 0 sends SendCodeClick, kind 1 sends VerifyCodeClick, and every other
 * value sends ConfirmDelete.
 */
package app.auth7;

import authstate.ConfirmDelete;
import authstate.SendCodeClick;
import authstate.VerifyCodeClick;

import com.bribenex.presentation.auth.DeleteAccountStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Dispatches navigation actions from delete-account screens.
 */
public final class DeleteAccountNavigationAction implements Function0<Unit> {
    public final DeleteAccountStore store;
    public final int kind;

    public DeleteAccountNavigationAction(DeleteAccountStore store, int kind) {
        this.kind = kind;
        this.store = store;
    }

    @Override
    public Unit invoke() {
        switch (kind) {
            case 0:
                store.sendAction(SendCodeClick.INSTANCE);
                break;
            case 1:
                store.sendAction(VerifyCodeClick.INSTANCE);
                break;
            // Any kind other than 0 or 1, including negative ones, lands here.
            default:
                store.sendAction(ConfirmDelete.INSTANCE);
                break;
        }
        return Unit.INSTANCE;
    }
}
