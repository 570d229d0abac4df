/*
 * Turns an incoming value into a deferred callback: invoke schedules a FireCallbackLambda on the
 * owning RenderContext, carrying the stored name and the value, and returns Unit without firing
 * anything itself. kind picks the kind handed on: 0 passes 0, any other number passes 1.
 */
package app.callback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CallbackInvokeLambda implements Function1 {

    public final int kind;

    public final RenderContext owner;

    public final String name;

    @Override
    public final Object invoke(Object value) {
        // Example: kind 5 falls to default and builds a FireCallbackLambda with kind 1; only kind
        // 0 keeps 0.
        switch (kind) {
            case 0:
                RenderContext owner = this.owner;
                String name = this.name;
                owner.schedule(0.0f, false, new FireCallbackLambda(owner, name, value, 0));
                return Unit.INSTANCE;
            default:
                RenderContext owner2 = this.owner;
                String name2 = this.name;
                owner2.schedule(0.0f, false, new FireCallbackLambda(owner2, name2, value, 1));
                return Unit.INSTANCE;
        }
    }

    public CallbackInvokeLambda(RenderContext owner, String name, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.name = name;
    }
}
