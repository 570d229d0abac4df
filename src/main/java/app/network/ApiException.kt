package app.network

/**
 * A reply the client refuses as a whole, before its envelope is read; one answering an older
 * session is dropped, with the session generations [fromGeneration] and [toGeneration].
 */
class ApiException(
    message: String?,
    @JvmField val fromGeneration: Long = 0,
    @JvmField val toGeneration: Long = 0,
) : Exception(message)

/** The session ended while a call was under way. */
class SessionExpiredException(message: String?) : Exception(message)
