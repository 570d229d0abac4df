package app.assets2;

import O8.CoroutineScope;

import com.bribenex.presentation.asset.AssetsStore;

import n8.Unit;

import o.a0_2;

/**
 * Dispatches CheckAction only when enabled is true and holder already reads true.
 */
public final class AssetsCheckCoroutine extends t8.SuspendLambda implements C8.Function2 {
    public final boolean enabled;
    public final AssetsStore store;
    public final a0_2 holder;

    public AssetsCheckCoroutine(boolean enabled, AssetsStore store, a0_2 holder,
                                 r8.Continuation continuation) {
        super(2, continuation);
        this.enabled = enabled;
        this.store = store;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        AssetsCheckCoroutine coroutine = (AssetsCheckCoroutine) create((CoroutineScope) scope,
                (r8.Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final r8.Continuation create(Object value, r8.Continuation completion) {
        AssetsStore store = this.store;
        a0_2 holder = this.holder;
        // The copy receives the same holder, so the armed flag persists between runs even though
        // each run gets a new coroutine.
        return new AssetsCheckCoroutine(this.enabled, store, holder, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        s8.CoroutineSingletons suspended = s8.CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.d_2.N(result);
        // When disabled, holder is left untouched, so the first enabled run still only arms it.
        if (enabled) {
            a0_2 holder = this.holder;
            // The first run only arms the flag; later runs dispatch the check.
            if ((Boolean) holder.getValue()) {
                S6.CheckAction action = S6.CheckAction.INSTANCE;
                this.store.c(action);
            } else {
                holder.setValue(Boolean.TRUE);
            }
        }
        return Unit.INSTANCE;
    }
}
