package app.auth2

internal class LoadAllContinuation(
    private val pair: SessionPair,
) {
    /**
     * Takes no input and returns the result of sendOldEmailCode unchanged.
     */
    suspend fun invokeSuspend(): Any {
        val service = pair.first
        return service.sendOldEmailCode()
    }
}
