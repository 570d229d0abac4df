/*
 * Builds a SetPayPasswordCoroutine from the pair's scope and key, runs it through that scope's
 * dispatcher, and returns the resulting Result.
 */
package app.auth2

import app.email.SetPayPasswordCoroutine
import app.network.result.Result

internal class DataSourceRequestContinuation(
    private val pair: ScopePair,
    private val key: String,
) {
    suspend fun invokeSuspend(): Result<Unit> {
        val scope = pair.scope
        val request = SetPayPasswordCoroutine(scope, key)

        // The request runs through the repository's own dispatcher.
        return scope.dispatcher.fetchWithRetry { request() }
    }
}
