/*
 * Collects the parser's resync flow into a PushEventCollector built with 1. After an error,
 * RetryOnError waits and then resubscribes, unless the error is a cancellation.
 */
package app.session2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.retryWhen

class ResyncCollector(
    private val owner: PushHandler
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        val parser = owner.pushParser
        val onError = RetryOnError(owner, "resync collection")
        val flow = parser.resyncFlow.retryWhen { cause, attempt -> onError(this, cause, attempt) }
        flow.collect(PushEventCollector(owner, 1))
    }
}
