package app.devtools;

import app.auth4.SessionSnapshot;
import com.bribenex.presentation.shell.DevToolsStore;
import t8.c_2;

public final class DevToolsSaveContinuation extends c_2 {
    public Object result;
    public int flags;
    public final DevToolsStore store;
    public SessionSnapshot state;
    public String label;
    public String note;
    public String tag;
    public String hint;
    public int retries;

    public DevToolsSaveContinuation(DevToolsStore store, c_2 continuation) {
        super(continuation);
        this.store = store;
    }

    /**
     * Only result and flags change here; the other fields keep their earlier values.
     */
    @Override
    public final Object r(Object result) {
        this.result = result;
        flags |= Integer.MIN_VALUE;
        // Both writes happen before buildState, which is handed this object.
        return DevToolsStore.buildState(store, this);
    }
}
