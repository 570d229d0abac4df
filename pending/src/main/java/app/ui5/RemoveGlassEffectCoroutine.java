/*
 * Coroutine body that ends an enter/exit pair on an InteractionNode. When an enter action is
 * recorded, it launches an exit emission to the flow owner and clears the record.
 */
package app.ui5;

import app.coroutines.CoroutineBuilders;
import app.coroutines.CoroutineScope;
import app.coroutines.context.Continuation;
import app.coroutines.impl.SuspendLambda;
import app.coroutines.intrinsics.CoroutineSingletons;
import app.functions.Function2;
import app.interaction.ExitAction;
import app.interaction.FlowOwner;
import app.lang.Unit;

public final class RemoveGlassEffectCoroutine extends SuspendLambda implements Function2 {
    public final InteractionNode target;

    public RemoveGlassEffectCoroutine(InteractionNode node, Continuation continuation) {
        super(2, continuation);
        this.target = node;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // As in the enter counterpart, a fresh instance runs its body synchronously and Unit is
        // returned without suspending.
        RemoveGlassEffectCoroutine coroutine = (RemoveGlassEffectCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new RemoveGlassEffectCoroutine(this.target, continuation);
    }

    // Emits an exit action only while an enter action is pending, then clears it.
    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.d_2.N(result);
        InteractionNode node = this.target;
        // Running twice does nothing extra, because the second run sees a null record.
        if (node.enterAction != null) {
            ExitAction exit = new ExitAction();
            FlowOwner owner = node.flowOwner;
            if (owner != null) {
                // A missing owner skips the emission but still clears the record, so a following
                // enter coroutine will create and emit a new action.
                CoroutineBuilders.launch(node.getCoroutineScope(), null, new EmitExitCoroutine(owner, exit, null), 3);
            }
            node.enterAction = null;
        }
        return Unit.INSTANCE;
    }
}
