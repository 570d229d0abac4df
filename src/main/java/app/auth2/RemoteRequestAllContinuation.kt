/*
 * Requests a reset code from the state pair's state and returns the send metadata.
 */
package app.auth2

import app.network.result.Result
import app.auth4.SendCodeMeta

internal class RemoteRequestAllContinuation(
    private val pair: StatePair,
) {
    suspend fun invokeSuspend(): Result<SendCodeMeta> {
        val state = pair.state
        return state.sendResetCode()
    }
}
