package app.auth2

internal class LoadWithValueContinuation(
    private val pair: SessionPair,
    private val key: String,
    private val value: String,
) {
    /**
     * Passes key and value, in that order, to submitNewEmail and returns its result unchanged.
     */
    suspend fun invokeSuspend(): Any {
        val service = pair.first
        return service.submitNewEmail(key, value)
    }
}
