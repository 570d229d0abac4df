package app.session2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.theme.ThemeMode;
import app.theme.ThemeStore;

/**
 * Coroutine frame for ThemeModeStore.loadMode. It holds the owner, the resumed value, the state
 * label and slots for a ThemeStore and a ThemeMode, and re-enters loadMode with this frame on
 * resume.
 */
public final class LoadModeContinuation extends ContinuationImpl {
    public ThemeStore store;
    public ThemeMode setting;
    public Object result;
    public int state;
    public final ThemeModeStore owner;

    public LoadModeContinuation(ThemeModeStore themeModeStore, ContinuationImpl continuation) {
        super(continuation);
        this.owner = themeModeStore;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks a resumed call.
        this.state |= Integer.MIN_VALUE;
        return this.owner.loadMode(this);
    }
}
