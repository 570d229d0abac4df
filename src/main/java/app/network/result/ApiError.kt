package app.network.result

/** Why a call failed. */
interface ApiError

/** The request failed on the way (no connection, timeout, unreadable reply). */
data object NetworkError : ApiError

/** The session is no longer valid. */
data object SessionExpired : ApiError

/** The server refused the request as not signed in. */
data object Unauthorized : ApiError

/** An exception, or a reply without the expected data when [throwable] is null. */
data class ExceptionError(val throwable: Throwable?) : ApiError
