/*
 * Runs a loop that logs any non-cancellation failure and waits before going round again.
 */
package app.session2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import logging.Logger3

class BackoffRetry(
    private val owner: PushHandler
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        var attempt = 0L
        while (true) {
            try {
                return
            } catch (ex: java.util.concurrent.CancellationException) {
                throw ex
            } catch (ex: Throwable) {
                Logger3.error(ex) { "\u63a8\u9001\u901a\u9053\u6ce8\u518c\u5f02\u5e38\uff0c\u7a0d\u540e\u91cd\u8bd5" }
                // Linear backoff, capped at 30 seconds.
                val delaySeconds = (attempt + 1).coerceAtMost(30L)
                delay(delaySeconds * 1_000L)
                attempt++
            }
        }
    }
}
