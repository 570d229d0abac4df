/*
 * Sends CheckStatus every two seconds, fifteen times, then PollStop; cancellation during delay
 * ends it early.
 */
package app.quote

import com.bribenex.presentation.buy.BuyStore
import kotlinx.coroutines.delay

internal suspend fun BuyStore.pollOrderStatus(store: BuyStore) {
    var tick = 0
    while (tick < 15) {
        delay(2000L)
        store.sendAction(CheckStatus)
        tick++
    }
    store.sendAction(PollStop)
}
