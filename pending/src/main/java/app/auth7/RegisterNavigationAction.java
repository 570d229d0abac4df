package app.auth7;

import app.auth3.SuccessAction;
import app.auth3.OpenLegalAction;
import app.auth3.AccountState;
import app.auth3.BackAction;
import app.auth3.SelectLanguageAction;
import app.auth3.SetupAccountAction;

import com.bribenex.presentation.auth.RegisterStore;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.model.AboutLinkType;

public final class RegisterNavigationAction implements Function0 {
    public final RegisterStore store;
    /**
     * Picks the action that invoke sends. Only 0 to 6 are mapped.
     */
    public final int kind;

    public RegisterNavigationAction(RegisterStore store, int kind) {
        this.store = store;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                store.sendAction(SelectLanguageAction.INSTANCE);
                break;
            case 1:
                store.sendAction(AccountState.INSTANCE);
                break;
            // 2 and 3 build a new OpenLegalAction on each call and differ only in the link type.
            case 2:
                store.sendAction(new OpenLegalAction(AboutLinkType.TERMS));
                break;
            case 3:
                store.sendAction(new OpenLegalAction(AboutLinkType.PRIVACY));
                break;
            case 4:
                store.sendAction(BackAction.INSTANCE);
                break;
            case 5:
                store.sendAction(SetupAccountAction.INSTANCE);
                break;
            case 6:
                store.sendAction(SuccessAction.INSTANCE);
                break;
            // Any unmapped kind sends BackAction, the same as 4.
            default:
                store.sendAction(BackAction.INSTANCE);
                break;
        }
        return Unit.INSTANCE;
    }
}
