/*
 * Action on a DeferredStateHolder. Kind 0 marks the holder active; other kinds mark it inactive
 * and notify its state callback.
 */
package app.dispatch;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StateAction implements Function0<Object> {
    public final DeferredStateHolder owner;
    public final int kind;

    public StateAction(DeferredStateHolder holder, int kind) {
        this.kind = kind;
        this.owner = holder;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Setting active is idempotent, so an already active holder is left unchanged.
                if (!this.owner.active) {
                    this.owner.active = true;
                }
                return Unit.INSTANCE;
            default:
                this.owner.active = false;
                // The flag is cleared before the callback runs, so the callback sees the holder as
                // inactive; it receives null.
                Function1<Object, Object> callback = this.owner.stateCallback;
                if (callback != null) {
                    callback.invoke(null);
                }
                return Unit.INSTANCE;
        }
    }
}
