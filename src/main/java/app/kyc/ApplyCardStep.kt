/*
 * Loads the card step's liveness data on the analytics IO dispatcher, then posts it as
 * LivenessProgressed.
 */
package app.kyc

import com.bribenex.presentation.kyc.KycStore
import kotlinx.coroutines.withContext

internal suspend fun applyCardStep(store: KycStore) {
    val user = withContext(store.analytics.dispatchers.ioDispatcher) { loadAll(store.analytics) }
    store.sendAction(LivenessProgressed(user))
}
