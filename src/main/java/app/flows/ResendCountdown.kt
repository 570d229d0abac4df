package app.flows

import com.bribenex.presentation.security.ChangeEmailStore
import kotlinx.coroutines.delay

// Sends one tick per second, remainingSec times.
suspend fun resendCountdown(remainingSec: Int, store: ChangeEmailStore) {
    // A zero or negative count sends no ticks.
    repeat(remainingSec) {
        delay(1000)
        // Each tick carries the current time, read after its one-second delay.
        store.sendAction(ResendTick(store.analytics.currentEpochMillis()))
    }
}
