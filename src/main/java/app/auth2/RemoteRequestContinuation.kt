/*
 * Resets the pay password through the state pair's state with key and value, and passes the Result
 * through unchanged.
 */
package app.auth2

import app.network.result.Result

internal class RemoteRequestContinuation(
    private val pair: StatePair,
    private val key: String,
    private val value: String,
) {
    suspend fun invokeSuspend(): Result<Unit> {
        val state = pair.state
        return state.resetPayPassword(key, value)
    }
}
