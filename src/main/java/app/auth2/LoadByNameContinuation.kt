/*
 * Has the session pair's first service verify key as the code sent to the old email.
 */
package app.auth2

import app.network.result.Result

internal class LoadByNameContinuation(
    private val pair: SessionPair,
    private val key: String,
) {
    suspend fun invokeSuspend(): Result<Unit> {
        val service = pair.first
        return service.verifyOldEmailCode(key)
    }
}
