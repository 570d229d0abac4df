/*
 * Coroutine body that records an enter action on an InteractionNode and launches its emission to
 * the node's flow owner. It pairs with RemoveGlassEffectCoroutine, which clears the same field.
 */
package app.ui5;

import app.coroutines.CoroutineBuilders;
import app.coroutines.CoroutineScope;
import app.coroutines.context.Continuation;
import app.coroutines.impl.SuspendLambda;
import app.coroutines.intrinsics.CoroutineSingletons;
import app.functions.Function2;
import app.interaction.EnterAction;
import app.interaction.FlowOwner;
import app.lang.Unit;

public final class ApplyGlassEffectCoroutine extends SuspendLambda implements Function2 {
    public final InteractionNode target;

    public ApplyGlassEffectCoroutine(InteractionNode node, Continuation continuation) {
        super(2, continuation);
        this.target = node;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // invoke builds a fresh instance for the given continuation and runs its body at once. The
        // body never suspends, so Unit is returned directly.
        ApplyGlassEffectCoroutine coroutine = (ApplyGlassEffectCoroutine) create((CoroutineScope) scope, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ApplyGlassEffectCoroutine(this.target, continuation);
    }

    // Emits the enter action only once and remembers it on the node.
    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.d_2.N(result);
        InteractionNode node = this.target;
        if (node.enterAction == null) {
            EnterAction enter = new EnterAction();
            FlowOwner owner = node.flowOwner;
            if (owner != null) {
                // With no flow owner nothing is emitted, yet the action is still stored below.
                // Later runs therefore stay no-ops until the exit coroutine clears it.
                CoroutineBuilders.launch(node.getCoroutineScope(), null, new EmitEnterCoroutine(owner, enter, null), 3);
            }
            node.enterAction = enter;
        }
        return Unit.INSTANCE;
    }
}
