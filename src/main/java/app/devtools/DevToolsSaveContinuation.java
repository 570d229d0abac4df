/*
 * Keeps a SessionSnapshot, four strings and a retry count for DevToolsStore.buildInfo across
 * suspension; invokeSuspend saves the result, sets the sign bit of flags, and calls buildInfo on
 * the store with itself.
 */
package app.devtools;

import app.auth4.SessionSnapshot;
import com.bribenex.presentation.shell.DevToolsStore;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DevToolsSaveContinuation extends ContinuationImpl {
    public Object result;
    public int flags;
    public final DevToolsStore store;
    public SessionSnapshot state;
    public String label;
    public String note;
    public String tag;
    public String hint;
    public int retries;

    public DevToolsSaveContinuation(DevToolsStore store, ContinuationImpl continuation) {
        super(continuation);
        this.store = store;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // OR-ing in the sign bit leaves any lower flag bits as they were.
        flags |= Integer.MIN_VALUE;
        return store.buildInfo(this);
    }
}
