/*
 * After one second, sends the store clock's epoch milliseconds as a CountdownTick action.
 */
package app.card2

import applycard.CountdownTick as TimestampUpdated
import com.bribenex.presentation.card.ApplyCardStore

suspend fun applyCardTimestampCoroutine(store: ApplyCardStore) {
    kotlinx.coroutines.delay(1_000)
    val timestamp = store.clock.currentEpochMillis()
    store.sendAction(TimestampUpdated(timestamp))
}
