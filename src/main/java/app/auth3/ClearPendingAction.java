/*
 * A TokenSource whose fetch drops the held pendingChange and returns Unit straight away, without
 * suspending; a later fetch sees null whatever was set before.
 */
package app.auth3;

import app.auth5.TokenSource;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class ClearPendingAction implements TokenSource {
    public RegisterDraft pendingChange;

    @Override
    public final Object fetch(Continuation<? super Unit> continuation) {
        this.pendingChange = null;
        return Unit.INSTANCE;
    }
}
