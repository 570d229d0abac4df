package app.auth

import app.network.ApiEnvelope
import app.network.ErrorCodes
import app.network.result.BusinessError
import app.network.result.Failure
import app.network.result.Result
import app.network.result.SessionExpired
import app.network.result.Success

/**
 * The result an envelope stands for: a session code ends the session, any code but "00000" is the
 * server's refusal, else its data (null when the reply carries none).
 */
fun <T> ApiEnvelope<T>.toResult(): Result<T?> = when {
    code in ErrorCodes.sessionExpired -> Failure(SessionExpired)
    code != "00000" -> Failure(BusinessError(code, msg ?: ""))
    else -> Success(data)
}
