package app.auth2

internal class RemoteRequestAllContinuation(
    private val pair: StatePair,
) {
    /**
     * Takes no input and returns the result of sendResetCode as is.
     */
    suspend fun invokeSuspend(): Any {
        val state = pair.state
        return state.sendResetCode()
    }
}
