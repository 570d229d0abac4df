/*
 * Per-instance holder for a MultiTypeHolder of pending operations and a mutator Mutex.
 */
package app.ui5;

import app.wrapper.MultiTypeHolder;
import app.ui.actions.Mutex;

public final class GestureState {
    public final MultiTypeHolder pendingOperations = new MultiTypeHolder(20);
    public final Mutex mutatorMutex = new Mutex();
}
