package app.auth2

import app.email.ChangePayPasswordCoroutine2

internal class RemoteSourceLoadContinuation(
    private val pair: ConfigPair,
    private val key: String,
    private val value: String,
) {
    /**
     * Builds one request from config, key and value, then returns whatever the dispatcher yields.
     */
    suspend fun invokeSuspend(): Any {
        val config = pair.config
        val request = ChangePayPasswordCoroutine2(config, key, value)

        // The request runs through the repository's own dispatcher.
        return config.dispatcher.execute(request)
    }
}
