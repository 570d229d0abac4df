package app.cards;

import app.card2.ReloadAction;
import com.bribenex.presentation.card.ApplyCardStore;

/**
 * Coroutine body that sends ReloadAction to the store once per start and finishes without
 * suspending.
 */
public final class ApplyCardStoreCoroutine extends t8.j_2 implements C8.e {
    public final ApplyCardStore $store;

    public ApplyCardStoreCoroutine(ApplyCardStore applyCardStore, r8.c_2 continuation) {
        super(2, continuation);
        this.$store = applyCardStore;
    }

    @Override
    public final Object g(Object scope, Object continuation) {
        // g runs the fresh instance built by o, not this one, and then returns n8.v_2.a.
        ApplyCardStoreCoroutine coroutine = (ApplyCardStoreCoroutine) o((O8.x_2) scope, (r8.c_2) continuation);
        n8.v_2 unit = n8.v_2.a;
        coroutine.r(unit);
        return unit;
    }

    @Override
    public final Object r(Object result) {
        s8.a_2 coroutineSingletons = s8.a_2.COROUTINE_SUSPENDED;
        com.bumptech.glide.d_2.N(result);
        this.$store.sendAction(ReloadAction.INSTANCE);
        return n8.v_2.a;
    }

    @Override
    public final r8.c_2 o(Object value, r8.c_2 continuation) {
        return new ApplyCardStoreCoroutine(this.$store, continuation);
    }
}
