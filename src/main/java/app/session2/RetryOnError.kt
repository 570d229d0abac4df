/*
 * Serves as the retryWhen predicate for a flow. Cancellation ends the flow, while any other
 * failure is logged under the tag and retried after a delay that grows with the attempt count.
 */
package app.session2

import app.language.ErrorWrapper
import java.util.concurrent.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import logging.Logger3

class RetryOnError(
    private val owner: PushHandler,
    private val tag: String
) {
    suspend operator fun invoke(flow: FlowCollector<*>, cause: Throwable, attempt: Long): Boolean {
        if (cause is CancellationException) {
            return false
        }

        Logger3.error(cause, ErrorWrapper(tag, 4))
        // Linear backoff, capped at 30 seconds.
        val delaySeconds = (attempt + 1).coerceAtMost(30L)
        delay(delaySeconds * 1_000L)
        return true
    }
}
