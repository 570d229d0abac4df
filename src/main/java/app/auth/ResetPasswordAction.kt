/*
 * Sends a forgotten-password reset request and reports the outcome as a Result rather than an
 * exception, with cancellation as the one case rethrown. invoke builds the DTO from the account's
 * email and fpReqId plus the encrypted code, then posts it as JSON through the repository's HTTP
 * client. Any envelope it reads goes to unwrap, which maps the envelope's code to Success,
 * Unauthorized or BusinessError. Transport, codec and other failures are logged and become
 * ExceptionError or NetworkError.
 */
package app.auth

import app.account.Account
import logging.Logger3 as Logger
import app.network.ApiEnvelope
import app.network.ApiException
import app.network.ErrorCodes
import app.network.result.BusinessError
import app.network.result.ExceptionError
import app.network.result.Failure
import app.network.result.NetworkError
import app.network.result.Result
import app.network.result.Success
import app.network.result.Unauthorized
import auth.dto.ForgotResetRequestDto
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import io.ktor.serialization.ContentConvertException
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException

/**
 * Holds the inputs for one reset; each invoke call encrypts them and sends them again.
 */
internal class ResetPasswordAction(
    private val repository: AuthService,
    private val token: String,
    private val request: Account,
    private val code: String
) {

    suspend operator fun invoke(): Result<Unit> {
        val client = repository.httpClient
        val endpoint = "/client/auth/forgot-password/reset"
        // The new password is encrypted before it goes into the body. The e-mail and the
        // challenge of its verified code are sent as kept.
        val encrypted = repository.dataSource.encrypt(code)
        val body = ForgotResetRequestDto(request.email, request.fpReqId, encrypted)
        return try {
            val response = client.post {
                method = HttpMethod.Post
                url(endpoint)
                contentType(ContentType.Application.Json)
                setBody<Any>(body)
            }
            try {
                // A 401 status is answered before any body is read, so no envelope is parsed for
                // it.
                if (response.status == HttpStatusCode.Unauthorized) {
                    return Failure(Unauthorized)
                }
                if (response.status.isSuccess()) {
                    unwrap(response.body<ApiEnvelope<Unit>>())
                } else {
                    // Error statuses may still carry an envelope; anything unreadable is a generic failure
                    try {
                        unwrap(response.body<ApiEnvelope<Unit>>())
                    } catch (e: CancellationException) {
                        // Cancellation is rethrown so the coroutine stops instead of turning into
                        // a Failure; this catch must come before the Throwable catch.
                        throw e
                    } catch (e: ApiException) {
                        // Rethrown so the ApiException handler just below gets it, instead of it
                        // being logged as an unexpected response.
                        throw e
                    } catch (e: Throwable) {
                        Logger.error(e) { "Unexpected response: ${response.status}" }
                        Failure(NetworkError)
                    }
                }
            } catch (e: ApiException) {
                // An ApiException raised while either body is read ends here as Unauthorized.
                // Other errors from the success-path body read, such as a ContentConvertException,
                // go on to the outer handlers.
                Logger.error(null) { "API error: ${e.message}" }
                Failure(Unauthorized)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: ApiException) {
            Logger.error(null) { "API error: ${e.message}" }
            Failure(Unauthorized)
        } catch (e: ContentConvertException) {
            Logger.error(e) { "Codec error" }
            Failure(ExceptionError(e))
        } catch (e: IOException) {
            Logger.error(e) { "Transport error" }
            Failure(ExceptionError(e))
        } catch (e: Throwable) {
            Logger.error(e) { "Request failed" }
            Failure(NetworkError)
        }
    }

    private fun unwrap(envelope: ApiEnvelope<Unit>): Result<Unit> {
        val code = envelope.code
        // Session-expired codes are checked first, so they give Unauthorized rather than a
        // BusinessError.
        if (ErrorCodes.sessionExpired.contains(code)) {
            return Failure(Unauthorized)
        }
        // Any code other than this literal becomes a BusinessError that carries the code and the
        // message.
        if (code != "00000") {
            return Failure(BusinessError(code, envelope.msg ?: ""))
        }
        // A null data field is replaced by Unit, so Success always holds a value.
        return Success(envelope.data ?: Unit)
    }
}
