/*
 * A zero-argument callback that sends one ApplyCardStore action chosen by kind: 0 and 3 send Init,
 * 1 sends OpenAgreement, 2 sends Submit, 4 sends EditApplication, and every other value, negatives
 * included, sends AgreementClosed. Each call sends exactly one action and returns Unit.
 */
package app.cards;

import applycard.AgreementClosed;
import applycard.EditApplication;
import applycard.Init;
import applycard.OpenAgreement;
import applycard.Submit;
import com.bribenex.presentation.card.ApplyCardStore;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ApplyCardStoreAction implements Function0 {
    public final int kind;
    public final ApplyCardStore store;

    /**
     * The store reference is kept as given, so each invoke sends to that same instance.
     */
    public ApplyCardStoreAction(ApplyCardStore applyCardStore, int kind) {
        this.kind = kind;
        this.store = applyCardStore;
    }

    @Override
    public final Object invoke() {
        // A kind outside 0 to 4 is not rejected; it falls through to the AgreementClosed branch.
        switch (this.kind) {
            case 0:
                Init action = Init.INSTANCE;
                store.sendAction(action);
                return Unit.INSTANCE;
            case 1:
                OpenAgreement agreementAction = OpenAgreement.INSTANCE;
                store.sendAction(agreementAction);
                return Unit.INSTANCE;
            case 2:
                Submit action3 = Submit.INSTANCE;
                store.sendAction(action3);
                return Unit.INSTANCE;
            case 3:
                Init action4 = Init.INSTANCE;
                store.sendAction(action4);
                return Unit.INSTANCE;
            case 4:
                EditApplication action5 = EditApplication.INSTANCE;
                store.sendAction(action5);
                return Unit.INSTANCE;
            default:
                AgreementClosed action6 = AgreementClosed.INSTANCE;
                store.sendAction(action6);
                return Unit.INSTANCE;
        }
    }
}
