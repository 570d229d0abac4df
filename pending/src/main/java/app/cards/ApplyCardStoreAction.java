package app.cards;

import app.card2.DismissApplyAction;
import app.card2.LoadAgreementAction;
import app.card2.LoadApplyAction;
import app.card2.ResetApplyAction;
import app.card2.RetryApplyAction;
import app.card2.SubmitApplyAction;
import com.bribenex.presentation.card.ApplyCardStore;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * Sends one apply-flow action per call. 0 loads, 1 loads the agreement, 2 submits, 3 retries and 4
 * resets.
 */
public final class ApplyCardStoreAction implements Function0 {
    public final int kind;
    public final ApplyCardStore store;

    public ApplyCardStoreAction(ApplyCardStore applyCardStore, int kind) {
        this.kind = kind;
        this.store = applyCardStore;
    }

    @Override
    public final Object invoke() {
        // Any kind outside 0 to 4 sends DismissApplyAction rather than throwing.
        switch (this.kind) {
            case 0:
                LoadApplyAction action = LoadApplyAction.INSTANCE;
                store.sendAction(action);
                return Unit.INSTANCE;
            case 1:
                LoadAgreementAction agreementAction = LoadAgreementAction.INSTANCE;
                store.sendAction(agreementAction);
                return Unit.INSTANCE;
            case 2:
                SubmitApplyAction action3 = SubmitApplyAction.INSTANCE;
                store.sendAction(action3);
                return Unit.INSTANCE;
            case 3:
                RetryApplyAction action4 = RetryApplyAction.INSTANCE;
                store.sendAction(action4);
                return Unit.INSTANCE;
            case 4:
                ResetApplyAction action5 = ResetApplyAction.INSTANCE;
                store.sendAction(action5);
                return Unit.INSTANCE;
            default:
                DismissApplyAction action6 = DismissApplyAction.INSTANCE;
                store.sendAction(action6);
                return Unit.INSTANCE;
        }
    }
}
