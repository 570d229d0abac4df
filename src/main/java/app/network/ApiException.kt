package app.network

/** A reply the client refuses as a whole, before its envelope is read. */
class ApiException(message: String?) : Exception(message)

/** The session ended while a call was under way. */
class SessionExpiredException(message: String?) : Exception(message)
