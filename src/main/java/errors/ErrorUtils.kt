package errors

import app.network.result.ApiError
import app.network.result.BusinessError

/** The server's code and message of a failed call; other failures have neither. */
object ErrorUtils {
    fun errorCode(error: ApiError): String? = (error as? BusinessError)?.code

    fun errorMessage(error: ApiError): String? = (error as? BusinessError)?.message
}

/** The server's code of this failure, or null. */
fun ApiError.primaryCode(): String? = ErrorUtils.errorCode(this)
