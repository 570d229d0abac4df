package app.session2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Coroutine frame for EnvironmentSwitcher.switchEnvironment, keeping the owner, the resumed value,
 * the state label and a String environment slot. invokeSuspend re-enters switchEnvironment with
 * null and this frame.
 */
public final class SwitchEnvironmentContinuation extends ContinuationImpl {
    public String environment;
    public Object result;
    public int state;
    public final EnvironmentSwitcher owner;

    public SwitchEnvironmentContinuation(EnvironmentSwitcher environmentSwitcher, ContinuationImpl continuation) {
        super(continuation);
        this.owner = environmentSwitcher;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks a resumed call.
        this.state |= Integer.MIN_VALUE;
        return this.owner.switchEnvironment(null, this);
    }
}
