/*
 * Performs a scheduled callback: invoke dispatches JalderelRenderContextMethodFireCallback through
 * owner.core, with the owner's contextId, the callback name and the payload packed into one array
 * in that order. Each invoke dispatches once and caches nothing.
 */
package app.callback;

import app.bridge.RenderContextMethod;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class FireCallbackLambda implements Function0 {

    public final int kind;

    public final RenderContext owner;

    public final String name;

    public final Object payload;

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                RenderContext owner = this.owner;
                // Both branches build the same three-element array in the same order, so kind does
                // not change what is dispatched.
                owner.core.dispatchCall(RenderContextMethod.JalderelRenderContextMethodFireCallback, o8.m_2.w1(new Object[]{owner.contextId, this.name, this.payload}));
                return Unit.INSTANCE;
            default:
                RenderContext owner2 = this.owner;
                owner2.core.dispatchCall(RenderContextMethod.JalderelRenderContextMethodFireCallback, o8.m_2.w1(new Object[]{owner2.contextId, this.name, this.payload}));
                return Unit.INSTANCE;
        }
    }

    public FireCallbackLambda(RenderContext owner, String name, Object payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.name = name;
        this.payload = payload;
    }
}
