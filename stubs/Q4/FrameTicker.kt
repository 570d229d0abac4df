/*
 * Stand-in for the page framework's timer-driven frame ticker, used where the host has no frame clock
 * (the framework is not served by any registry).
 */
package Q4

import kotlinx.coroutines.delay

class FrameTicker {
    var intervalMs = 16
    var onTick: (() -> Unit)? = null
    var isStarted = false
}

/** Ticks [ticker] every interval while it stays started. */
class TickLoop(val ticker: FrameTicker, val unused: Any?) {
    suspend fun run() {
        while (ticker.isStarted) {
            delay(ticker.intervalMs.toLong())
            ticker.onTick?.invoke()
        }
    }
}
