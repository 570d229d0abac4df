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
                Logger3.error(ex, ModuleFactory(4))
                // Linear backoff, capped at 30 seconds.
                val delaySeconds = (attempt + 1).coerceAtMost(30L)
                delay(delaySeconds * 1_000L)
                attempt++
            }
        }
    }
}
