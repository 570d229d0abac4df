/*
 * Coroutine body that collects the transaction store's effect flow into a ResultCollector bound to
 * the list state. label records progress: it is 0 on the first run and 1 once collection has
 * begun. A resume after suspension therefore goes straight to returning Unit.
 */
package app.presentation.sideeffects

import androidx.compose.runtime.MutableState
import app.payment.ResultCollector
import com.bribenex.presentation.txn.TxnListStore
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class StoreRefreshCoroutine(
    val store: TxnListStore,
    val listState: MutableState<*>,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var label = 0

    override fun invoke(scope: Any?, completion: Any?): Any? =
        (create(scope, completion as Continuation<*>) as StoreRefreshCoroutine).invokeSuspend(Unit)

    /**
     * Each invoke goes through create, giving a fresh instance with label 0, so one
     * StoreRefreshCoroutine can be launched repeatedly.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        StoreRefreshCoroutine(store, listState, completion as Continuation<Any?>)

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        if (label != 0) {
            if (label == 1) com.bumptech.glide.d_2.N(result) else
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        } else {
            com.bumptech.glide.d_2.N(result)
            // Forwards every effect emitted by the store to the collector bound to the list state
            val flow = store.effectFlow
            val collector = ResultCollector(listState, 1)
            // label must be set before collect so that, if collect suspends, the resume lands in
            // the label 1 branch instead of restarting collection.
            label = 1
            if (flow.collect(collector, this) == suspended) return suspended
        }
        return Unit
    }
}
