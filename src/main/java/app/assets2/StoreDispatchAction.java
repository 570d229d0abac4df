/*
 * Callback that sends one of two KYC gate actions to the captured assets store each time it runs.
 * The action is fixed by the kind given at construction.
 */
package app.assets2;

import kotlin.jvm.functions.Function0;

import com.bribenex.presentation.asset.AssetsStore;

import app.assets.ResultEvent;

import kotlin.Unit;

/**
 * The KYC sheet's answers: kind 0 dispatches HideKycGate; every other kind, including negatives,
 * dispatches KycGateDismissed.
 */
public final class StoreDispatchAction implements Function0<Unit> {
    public final int kind;
    public final AssetsStore store;

    /**
     * kind is stored as given with no range check, so any int is accepted and picks a branch.
     */
    public StoreDispatchAction(AssetsStore store, int kind) {
        this.kind = kind;
        this.store = store;
    }

    @Override
    public final Unit invoke() {
        switch (kind) {
            case 0:
                ResultEvent.HideKycGate action = ResultEvent.HideKycGate.INSTANCE;
                this.store.sendAction(action);
                return Unit.INSTANCE;
            default:
                ResultEvent.KycGateDismissed initAction = ResultEvent.KycGateDismissed.INSTANCE;
                this.store.sendAction(initAction);
                return Unit.INSTANCE;
        }
    }
}
