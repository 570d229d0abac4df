/*
 * Coroutine job that sends the DepositLoad action to a DepositStore. invoke builds a fresh job
 * through create, carries the store over, and runs its body at once. The body makes no suspending
 * call, so it finishes in a single pass and returns Unit.
 */
package app.deposit.ui;

import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CoroutineScope;
import app.deposit.DepositLoad;
import kotlin.jvm.functions.Function2;
import com.bribenex.presentation.recharge.DepositStore;

public final class RefreshDepositJob extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Passed to every copy that create makes, so all copies send to this same store.
     */
    public final DepositStore store;

    public RefreshDepositJob(DepositStore depositStore, Continuation continuation) {
        super(2, continuation);
        this.store = depositStore;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object scope, Object completion) {
        ((RefreshDepositJob) create((CoroutineScope) scope, (Continuation) completion))
                .invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new RefreshDepositJob(this.store, continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        com.bumptech.glide.d_2.N(obj);

        DepositStore store = this.store;
        DepositLoad refreshDeposit = DepositLoad.INSTANCE;
        // Each run sends the action once, so calling invoke twice sends DepositLoad twice.
        store.sendAction(refreshDeposit);

        return Unit.INSTANCE;
    }
}
