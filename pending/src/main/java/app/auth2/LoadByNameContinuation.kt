package app.auth2

internal class LoadByNameContinuation(
    private val pair: SessionPair,
    private val key: String,
) {
    /**
     * Passes key unchanged to verifyOldEmailCode and returns its result as is.
     */
    suspend fun invokeSuspend(): Any {
        val service = pair.first
        return service.verifyOldEmailCode(key)
    }
}
