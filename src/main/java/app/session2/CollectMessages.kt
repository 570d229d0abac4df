/*
 * Collects the parser's message flow into a PushEventCollector built with 0. After an error,
 * RetryOnError waits and then resubscribes, unless the error is a cancellation.
 */
package app.session2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.retryWhen

class CollectMessages(
    private val owner: PushHandler
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val parser = owner.pushParser
        val onError = RetryOnError(owner, "message collection")
        val flow = parser.messageFlow.retryWhen { cause, attempt -> onError(this, cause, attempt) }
        flow.collect(PushEventCollector(owner, 0))
    }
}
