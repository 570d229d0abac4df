package app.session2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.theme.ThemeMode;

/**
 * Coroutine frame for ThemeModeStore.saveMode, holding the owner, the resumed value, the state
 * label and a ThemeMode slot. Resuming re-enters saveMode with null and this frame.
 */
public final class SaveModeContinuation extends ContinuationImpl {
    public Object result;
    public ThemeMode mode;
    public int state;
    public final ThemeModeStore owner;

    public SaveModeContinuation(ThemeModeStore themeModeStore, ContinuationImpl continuation) {
        super(continuation);
        this.owner = themeModeStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks a resumed call.
        this.state |= Integer.MIN_VALUE;
        return this.owner.saveMode(null, this);
    }
}
