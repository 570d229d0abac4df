package app.assets2;

import com.bribenex.presentation.asset.AssetsStore;

import n8.Unit;

/**
 * Kind 0 dispatches ReloadAction; every other kind, including negatives, dispatches InitAction.
 */
public final class StoreDispatchAction implements C8.Function0 {
    public final int kind;
    public final AssetsStore store;

    public StoreDispatchAction(AssetsStore store, int kind) {
        this.kind = kind;
        this.store = store;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                S6.ReloadAction action = S6.ReloadAction.INSTANCE;
                this.store.c(action);
                return Unit.INSTANCE;
            default:
                S6.InitAction initAction = S6.InitAction.INSTANCE;
                this.store.c(initAction);
                return Unit.INSTANCE;
        }
    }
}
