/*
 * Asks the session pair's first service to send a code to the new email given by key, and returns
 * the send metadata.
 */
package app.auth2

import app.network.result.Result
import app.auth4.SendCodeMeta

internal class LoadByKeyContinuation(
    private val pair: SessionPair,
    private val key: String,
) {
    suspend fun invokeSuspend(): Result<SendCodeMeta> {
        val service = pair.first
        return service.sendNewEmailCode(key)
    }
}
