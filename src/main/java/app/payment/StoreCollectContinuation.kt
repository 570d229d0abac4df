/*
 * Collects the ThreeDsStore effect flow into a kind 0 ResultCollector, so each ShowMessage writes
 * its localized text into config. It suspends until the flow completes or the coroutine is
 * cancelled.
 */
package app.payment

import androidx.compose.runtime.MutableState
import com.bribenex.presentation.threeds.ThreeDsStore

class StoreCollectContinuation(
    private val store: ThreeDsStore,
    private val config: MutableState<String?>,
) {
    suspend fun invokeSuspend() {
        store.effectFlow.collect(ResultCollector(config, 0))
    }
}
