/*
 * Changes the pay password with key and value through the config's dispatcher. The call is wrapped
 * in a suspend lambda, so it runs only when fetchWithRetry invokes it and not while the request is
 * being built.
 */
package app.auth2

import app.email.changePayPassword
import app.network.result.Result

internal class RemoteSourceLoadContinuation(
    private val pair: ConfigPair,
    private val key: String,
    private val value: String,
) {
    suspend fun invokeSuspend(): Result<Unit> {
        val config = pair.config
        val request = suspend { config.changePayPassword(key, value) }

        // The request runs through the repository's own dispatcher.
        return config.dispatcher.fetchWithRetry(request)
    }
}
