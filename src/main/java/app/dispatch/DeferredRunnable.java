/*
 * Runnable that either refreshes its DeferredStateHolder or, when the holder is enabled and ready,
 * runs a StateAction of kind 1. That action clears the holder's active flag and calls its state
 * callback.
 */
package app.dispatch;

public final class DeferredRunnable implements Runnable {
    public final DeferredStateHolder owner;
    public final int kind;

    public DeferredRunnable(DeferredStateHolder holder, int kind) {
        this.kind = kind;
        this.owner = holder;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                DeferredStateHolder.refresh(this.owner);
                return;
            default:
                // Nothing happens unless both enabled and ready are set. The action runs at once
                // while the holder is ready and is otherwise queued on pendingActions.
                if (this.owner.enabled && this.owner.ready) {
                    StateAction action = new StateAction(this.owner, 1);
                    DeferredStateHolder holder = this.owner;
                    if (holder.ready) {
                        action.invoke();
                        return;
                    } else {
                        holder.pendingActions.add(action);
                        return;
                    }
                } else {
                    return;
                }
        }
    }
}
