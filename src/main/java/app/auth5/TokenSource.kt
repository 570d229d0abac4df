package app.auth5

interface TokenSource {
    /**
     * A suspend function, so an implementation may wait on its own work.
     */
    suspend fun fetch()
}
