package app.auth5

/** Told when a reply says the session's token is no longer good ([expiry]: the lease's generation). */
interface TokenListener {
    fun onTokenEvent(status: TokenStatus, expiry: Long?)
}
