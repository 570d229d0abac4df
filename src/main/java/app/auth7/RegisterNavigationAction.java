/*
 * Zero-argument callback that sends one action to a RegisterStore per call, chosen by kind. Kind 0
 * sends ToggleAgreementAction and 1 sends SendCodeIntent. Kinds 2 and 3 send a new OpenLegalAction
 * for TERMS or PRIVACY. Kind 4 sends BackIntent, 5 sends SubmitIntent and 6 sends
 * VerifyCodeIntent.
 */
package app.auth7;

import authflow.VerifyCodeIntent;
import app.auth3.OpenLegalAction;
import authflow.SendCodeIntent;
import authflow.BackIntent;
import authflow.ToggleAgreementAction;
import authflow.SubmitIntent;

import com.bribenex.presentation.auth.RegisterStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.model.AboutLinkType;

public final class RegisterNavigationAction implements Function0<Unit> {
    public final RegisterStore store;
    public final int kind;

    public RegisterNavigationAction(RegisterStore store, int kind) {
        this.store = store;
        this.kind = kind;
    }

    @Override
    public Unit invoke() {
        switch (kind) {
            case 0:
                store.sendAction(ToggleAgreementAction.INSTANCE);
                break;
            case 1:
                store.sendAction(SendCodeIntent.INSTANCE);
                break;
            case 2:
                // The legal actions are built fresh on each call, unlike the shared INSTANCE
                // objects used in the other branches.
                store.sendAction(new OpenLegalAction(AboutLinkType.TERMS));
                break;
            case 3:
                store.sendAction(new OpenLegalAction(AboutLinkType.PRIVACY));
                break;
            case 4:
                store.sendAction(BackIntent.INSTANCE);
                break;
            case 5:
                store.sendAction(SubmitIntent.INSTANCE);
                break;
            case 6:
                store.sendAction(VerifyCodeIntent.INSTANCE);
                break;
            // Kind 4 and any unlisted kind both send BackIntent.
            default:
                store.sendAction(BackIntent.INSTANCE);
                break;
        }
        return Unit.INSTANCE;
    }
}
