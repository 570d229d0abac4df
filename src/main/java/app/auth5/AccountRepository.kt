package app.auth5

/** Shows the terminal root (Login or Welcome) a forced logout could not show at once. */
interface AccountRepository : TokenListener {
    suspend fun flushTerminalRoot()
}
