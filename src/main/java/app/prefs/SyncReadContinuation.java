/*
 * Resumption state for PrefsStore.getBoolean. It keeps a result-state word, the delivered value
 * and a key slot, and on resume calls getBoolean again with itself as the continuation.
 */
package app.prefs;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SyncReadContinuation extends ContinuationImpl {

    public int resultState;

    public Object value;

    public String key;

    public final PrefsStore owner;

    public SyncReadContinuation(PrefsStore prefsStore, ContinuationImpl continuation) {
        super(continuation);
        this.owner = prefsStore;
    }

    @Override
    public Object invokeSuspend(Object obj) {
        this.value = obj;
        // mark the call as resumed before re-entering the suspend function
        this.resultState |= Integer.MIN_VALUE;
        // Null goes in as the first argument, so only this continuation's fields carry state into
        // the re-entered call.
        return this.owner.getBoolean(null, this);
    }
}
