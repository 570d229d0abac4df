/*
 * Zero-argument callback that sends one fixed action to a ChangeEmailStore each time it is
 * invoked. The action is chosen by the $id given at construction, and invoke returns Unit.
 */
package app.security;

import emailchange.BackToOldCode;
import emailchange.SendNewCode;
import emailchange.SendOldCode;
import emailchange.SubmitChange;
import emailchange.VerifyOldCode;

import com.bribenex.presentation.security.ChangeEmailStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ChangeEmailAction implements Function0<Unit> {
    public final int $id;
    public final ChangeEmailStore $store;

    public ChangeEmailAction(ChangeEmailStore changeEmailStore, int i) {
        this.$id = i;
        this.$store = changeEmailStore;
    }

    @Override
    public final Unit invoke() {
        // 0 goes back to the old-code step, 1 verifies the old code, 2 submits the change and 3
        // sends the new code. 4, or any other value, sends the old code; ChangeEmailScreenContent
        // creates this with 3 and 4.
        switch (this.$id) {
            case 0:
                this.$store.sendAction(BackToOldCode.INSTANCE);
                break;
            case 1:
                this.$store.sendAction(VerifyOldCode.INSTANCE);
                break;
            case 2:
                this.$store.sendAction(SubmitChange.INSTANCE);
                break;
            case 3:
                this.$store.sendAction(SendNewCode.INSTANCE);
                break;
            default:
                this.$store.sendAction(SendOldCode.INSTANCE);
                break;
        }
        return Unit.INSTANCE;
    }
}
