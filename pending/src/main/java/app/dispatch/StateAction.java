package app.dispatch;

import C8.a_2;
import C8.c_2;

import n8.v_2;

public final class StateAction implements a_2 {
    public final DeferredStateHolder owner;
    public final int kind;

    public StateAction(DeferredStateHolder holder, int kind) {
        this.kind = kind;
        this.owner = holder;
    }

    @Override
    public final Object a() {
        // Kind 0 only sets active. Any other kind clears it and then calls stateCallback with
        // null.
        switch (this.kind) {
            case 0:
                if (!this.owner.active) {
                    this.owner.active = true;
                }
                return v_2.a;
            default:
                this.owner.active = false;
                c_2 callback = this.owner.stateCallback;
                if (callback != null) {
                    callback.invoke(null);
                }
                return v_2.a;
        }
    }
}
