package app.auth3;

import app.auth5.TokenSource;
import app.lang.Unit;
import app.suspend.Callback;

public final class ClearPendingAction implements TokenSource {
    public RegisterDraft pendingChange;

    @Override
    public final Object fetch(Callback callback) {
        this.pendingChange = null;
        return Unit.INSTANCE;
    }
}
