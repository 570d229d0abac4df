package app.network

/** Envelope codes the client treats alike, whatever call returned them. */
object ErrorCodes {
    /** The session is missing or no longer valid (the server answers these with HTTP 401 too). */
    val sessionExpired: Set<String> = setOf("401")

    /** Codes that make a call count as not signed in. */
    val authFailureCodes: Set<String> = sessionExpired
}
