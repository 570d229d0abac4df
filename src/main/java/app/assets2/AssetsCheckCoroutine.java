/*
 * Coroutine body that gates a balance reload behind shared Compose state. invoke builds a new
 * instance through create and runs invokeSuspend once with Unit. invokeSuspend then reads enabled
 * and holder, and either sets holder to true or sends ReloadBalance to the store. Because holder
 * is a MutableState shared by every copy, the result of one run depends on what earlier runs wrote
 * to it.
 */
package app.assets2;

import kotlin.jvm.functions.Function2;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.assets.ResultEvent;

import kotlinx.coroutines.CoroutineScope;

import com.bribenex.presentation.asset.AssetsStore;

import kotlin.Unit;

import androidx.compose.runtime.MutableState;

/**
 * Dispatches ReloadBalance only when enabled is true and holder already reads true.
 */
public final class AssetsCheckCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * When false, invokeSuspend does nothing: holder is neither read nor written and no action is
     * sent.
     */
    public final boolean enabled;
    public final AssetsStore store;
    /**
     * Shared across every copy made by create. Its value is cast to Boolean, so it must hold a
     * non-null Boolean or the check throws.
     */
    public final MutableState holder;

    public AssetsCheckCoroutine(boolean enabled, AssetsStore store, MutableState holder,
                                 Continuation continuation) {
        super(2, continuation);
        this.enabled = enabled;
        this.store = store;
        this.holder = holder;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // create carries the captured fields into a new instance bound to the given continuation,
        // so the body runs on that copy rather than on this object.
        AssetsCheckCoroutine coroutine = (AssetsCheckCoroutine) create((CoroutineScope) scope,
                (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is dropped. The body returns Unit on every path, never
        // COROUTINE_SUSPENDED, so invoke finishes synchronously.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        AssetsStore store = this.store;
        MutableState holder = this.holder;
        // The value argument is ignored; only enabled, store and holder carry over to the copy.
        return new AssetsCheckCoroutine(this.enabled, store, holder, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.d_2.N(result);
        if (enabled) {
            MutableState holder = this.holder;
            // The first run only arms the flag; later runs dispatch the check.
            if ((Boolean) holder.getValue()) {
                ResultEvent.ReloadBalance action = ResultEvent.ReloadBalance.INSTANCE;
                this.store.sendAction(action);
            } else {
                // Example: with enabled true and holder false, run one only sets holder to true;
                // run two finds true and sends ReloadBalance.
                holder.setValue(Boolean.TRUE);
            }
        }
        return Unit.INSTANCE;
    }
}
