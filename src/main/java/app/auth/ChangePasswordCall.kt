/*
 * Sends a password change request for the current session and turns every outcome into a
 * Result<Unit> instead of throwing. invoke encrypts both passwords through the repository's
 * dispatcher and posts them as JSON with the repository's session client. It then reads the reply
 * as an ApiEnvelope and passes it to toResult. HTTP 401, session-expired envelope codes and any
 * ApiException all become Unauthorized; other failures are logged and become ExceptionError or
 * NetworkError. Only CancellationException reaches the caller.
 */
package app.auth

import kotlinx.serialization.SerializationException
import io.ktor.client.plugins.ResponseException
import auth.dto.ChangePasswordRequestDto
import app.network.ApiEnvelope
import app.network.ApiException
import app.network.ErrorCodes
import app.network.result.BusinessError
import app.network.result.ExceptionError
import app.network.result.Failure
import app.network.result.Result
import app.network.result.Success
import app.network.result.Unauthorized
import app.network.result.NetworkError
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import logging.Logger3 as Logger
import java.util.concurrent.CancellationException

class ChangePasswordCall(
    private val repository: AuthRepository2,
    private val oldPassword: String,
    private val newPassword: String
) { private val ENDPOINT: String = "/client/auth/password/change"

suspend operator fun invoke(): Result<Unit> {
    val client = repository.sessionClient

    // Both values are encrypted before the DTO is built, so the request body holds only the
    // encrypted forms.
    val encryptedOld: String = repository.dispatcher.encrypt(oldPassword)
    val encryptedNew: String = repository.dispatcher.encrypt(newPassword)

    // Declared as Any, so the body is sent with the type info of Any
    val requestBody: Any = ChangePasswordRequestDto(
        oldPassword = encryptedOld,
        newPassword = encryptedNew,
    )

    return try {
        // Exceptions thrown by post itself skip the inner try and are handled by the outer catch
        // clauses.
        val response = client.post(ENDPOINT) {
            contentType(ContentType.Application.Json)
            setBody(requestBody)
        }
        try {
            // A 401 is checked first, so it maps to Unauthorized without the body being read.
            if (response.status == HttpStatusCode.Unauthorized) {
                Failure(Unauthorized)
            } else if (response.status.isSuccess()) {
                // Only ApiException is caught locally here, so a SerializationException from
                // deserializing this body reaches the outer handler and becomes ExceptionError.
                toResult(response.body())
            } else {
                // Error responses may still carry an envelope; an unreadable one is unexpected
                try {
                    toResult(response.body())
                } catch (e: CancellationException) {
                    throw e
                } catch (e: ApiException) {
                    // Rethrown to the handler below, so an ApiException raised while reading an
                    // error body also becomes Unauthorized.
                    throw e
                } catch (e: Throwable) {
                    Logger.error(e) { "Failed to read error response, status=${response.status}" }
                    // Unlike a successful status, an error status whose body can't be read gives
                    // NetworkError rather than ExceptionError.
                    Failure(NetworkError)
                }
            }
        } catch (e: ApiException) {
            Logger.error(null) { "Request rejected: ${e.message}" }
            Failure(Unauthorized)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: ApiException) {
        Logger.error(null) { "API error: ${e.message}" }
        Failure(Unauthorized)
    } catch (e: ResponseException) {
        Logger.error(e) { "Request failed" }
        Failure(ExceptionError(e))
    } catch (e: SerializationException) {
        Logger.error(e) { "Invalid response" }
        Failure(ExceptionError(e))
    } catch (e: Throwable) {
        Logger.error(e) { "Unexpected error" }
        Failure(NetworkError)
    }
}

/**
 * Codes in ErrorCodes.sessionExpired are checked before the "00000" comparison and map to
 * Unauthorized. Any other code besides "00000", say "E1", gives BusinessError("E1", msg or an
 * empty string).
 */
private fun toResult(env: ApiEnvelope<Unit>): Result<Unit> =
    if (env.code in ErrorCodes.sessionExpired) {
        Failure(Unauthorized)
    } else if (env.code != "00000") {
        Failure(
            BusinessError(
                code = env.code,
                message = env.msg ?: "",
            )
        )
    } else {
        // A null data field still yields Success(Unit).
        Success(env.data ?: Unit)
    }
}
