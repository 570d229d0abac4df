/*
 * Forwards flow actions to an owner's event stream. While the node is attached, the emit is
 * launched on the node's coroutine scope; otherwise it is emitted inline.
 */
package app.ui5;

import app.coroutines.CoroutineBuilders;
import app.coroutines.DisposableHandle;
import app.coroutines.Job;
import app.coroutines.JobKey;
import app.coroutines.internal.ContextScope;
import app.draw.ModifierBase;
import app.interaction.ActionHandlerHolder;
import app.interaction.FlowAction;
import app.interaction.FlowOwner;
import app.ui.actions.ActionDispatcher;

public final class ActionDispatchNode extends ModifierBase {
    public FlowOwner stateHolder;
    public ActionHandlerHolder actionHandler;

    @Override
    public final boolean shouldAutoInvalidate() {
        return false;
    }

    // While attached the action is emitted from the node's scope; otherwise it is emitted directly.
    public final void dispatchAction(FlowOwner owner, FlowAction action) {
        if (this.isAttached) {
            DisposableHandle handle = null;
            ContextScope scope = (ContextScope) getCoroutineScope();
            // The Job is looked up in the scope context. When it is present, a completion handler
            // holding the owner and action is registered, and its handle is passed to the emitting
            // coroutine.
            Job job = (Job) scope.context.get(JobKey.INSTANCE);
            if (job != null) {
                handle = job.invokeOnCompletion(new ActionDispatcher(owner, 6, action));
            }
            CoroutineBuilders.launch(getCoroutineScope(), null, new EmitActionCoroutine(owner, action, handle, null), 3);
            return;
        }
        // On the detached path, the boolean returned by tryEmit is ignored.
        owner.events.tryEmit(action);
    }
}
