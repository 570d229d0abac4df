package app.cards;

import app.card2.DefaultIntent;

/**
 * Coroutine body that sends DefaultIntent once through the owner's dispatchIntent each time it
 * starts.
 */
public final class ApplyCardCoroutine extends t8.j_2 implements C8.e {
    public final StateDispatch owner;

    public ApplyCardCoroutine(StateDispatch stateDispatch, r8.c_2 continuation) {
        super(2, continuation);
        this.owner = stateDispatch;
    }

    @Override
    public final Object g(Object scope, Object continuation) {
        // g runs the fresh instance built by o, not this one, and then returns n8.v_2.a.
        ApplyCardCoroutine coroutine = (ApplyCardCoroutine) o((O8.x_2) scope, (r8.c_2) continuation);
        n8.v_2 unit = n8.v_2.a;
        coroutine.r(unit);
        return unit;
    }

    @Override
    public final Object r(Object result) {
        s8.a_2 coroutineSingletons = s8.a_2.COROUTINE_SUSPENDED;
        com.bumptech.glide.d_2.N(result);
        // r never returns the COROUTINE_SUSPENDED marker, so the intent goes out in a single step.
        this.owner.dispatchIntent.invoke(DefaultIntent.INSTANCE);
        return n8.v_2.a;
    }

    @Override
    public final r8.c_2 o(Object value, r8.c_2 continuation) {
        return new ApplyCardCoroutine(this.owner, continuation);
    }
}
