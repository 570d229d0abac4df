/*
 * Submits key and value as the new email step through the session pair's first service, and
 * returns that Result.
 */
package app.auth2

import app.network.result.Result

internal class LoadWithValueContinuation(
    private val pair: SessionPair,
    private val key: String,
    private val value: String,
) {
    suspend fun invokeSuspend(): Result<Unit> {
        val service = pair.first
        return service.submitNewEmail(key, value)
    }
}
