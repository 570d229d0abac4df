package app.auth2

internal class LoadByKeyContinuation(
    private val pair: SessionPair,
    private val key: String,
) {
    /**
     * Passes key unchanged to sendNewEmailCode and returns its result as is.
     */
    suspend fun invokeSuspend(): Any {
        val service = pair.first
        return service.sendNewEmailCode(key)
    }
}
