/*
 * Sends one ResendTickState per second, tickCount times, each stamped with store.logger.now(); a
 * count of zero or less sends nothing.
 */
package app.flows

import com.bribenex.presentation.security.PayPasswordStore
import kotlinx.coroutines.delay

internal suspend fun PayPasswordTicker(
    tickCount: Int,
    store: PayPasswordStore,
) {
    repeat(tickCount) {
        delay(1000)
        store.sendAction(ResendTickState(store.logger.now()))
    }
}
