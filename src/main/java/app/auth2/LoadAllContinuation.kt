/*
 * Asks the session pair's first service to send a code to the old email and returns its metadata.
 */
package app.auth2

import app.network.result.Result
import app.auth4.SendCodeMeta

internal class LoadAllContinuation(
    private val pair: SessionPair,
) {
    suspend fun invokeSuspend(): Result<SendCodeMeta> {
        val service = pair.first
        return service.sendOldEmailCode()
    }
}
