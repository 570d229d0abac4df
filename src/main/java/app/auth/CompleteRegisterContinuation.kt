/*
 * Completes account registration by posting a request and turning every outcome except coroutine
 * cancellation into a Result. invoke builds the request body from the account, the encrypted
 * secret and the configured protocol version, then posts it. Both success and error-status
 * responses are unwrapped through envelopeToResult. Failures are mapped by exception type:
 * ApiException becomes Unauthorized, IO and serialization errors become ExceptionError, and
 * anything else becomes NetworkError.
 */
package app.auth

import logging.Logger3 as Logger
import app.network.ApiEnvelope
import app.network.ErrorCodes
import app.account.Account
import app.network.ApiException
import app.network.result.BusinessError
import app.network.result.ExceptionError
import app.network.result.Failure
import app.network.result.NetworkError
import app.network.result.Result
import app.network.result.Success
import app.network.result.Unauthorized
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import auth.dto.RegisterCompleteRequestDto
import auth.dto.RegisterCompleteResponseDto
import io.ktor.http.isSuccess
import java.io.IOException
import kotlinx.serialization.SerializationException
import java.util.concurrent.CancellationException

/**
 * Continuation: `POST /client/auth/register/complete`. Перед отправкой шифрует [secret]
 * и собирает тело запроса; ответ разбирается в [Result].
 */
internal class CompleteRegisterContinuation(
    private val repository: AuthRepository,
    private val requestToken: String,
    private val request: Account,
    private val secret: String,
    private val protocolAgreed: Boolean,
) {
    suspend operator fun invoke(): Result<RegisterCompleteResponseDto> {
        val client = repository.apiClient
        // The body is built before the try, so an exception thrown by encrypt or the config lookup
        // reaches the caller unmapped.
        val body = RegisterCompleteRequestDto(
            email = request.email,
            challenge = request.fpReqId,
            password = repository.requestRunner.encrypt(secret),
            protocolAgreed = protocolAgreed,
            protocolVersion = repository.config.protocolVersion,
        )
        try {
            val response = client.post("/client/auth/register/complete") {
                contentType(ContentType.Application.Json)
                setBody(body)
            }
            try {
                // A 401 is answered before any body is read, so its payload is never parsed.
                if (response.status == HttpStatusCode.Unauthorized) {
                    return Failure(Unauthorized)
                }
                if (response.status.isSuccess()) {
                    // Only ApiException is caught around this read, so a SerializationException
                    // here falls through to the outer handler and yields ExceptionError rather
                    // than the NetworkError used for unreadable error bodies.
                    return envelopeToResult(response.body<ApiEnvelope<RegisterCompleteResponseDto>>())
                }
                // Тело ответа с ошибкой может не разобраться — тогда общая ошибка.
                return try {
                    // Error statuses still parse the envelope so a business code and message reach
                    // the caller. If the body cannot be read, the result is NetworkError instead.
                    envelopeToResult(response.body<ApiEnvelope<RegisterCompleteResponseDto>>())
                } catch (e: CancellationException) {
                    // Cancellation and unauthorized errors are rethrown so the outer handlers
                    // decide their outcome rather than the NetworkError fallback.
                    throw e
                } catch (e: ApiException) {
                    // The rethrown ApiException is caught by the enclosing handler just below,
                    // which maps it to Unauthorized.
                    throw e
                } catch (e: Throwable) {
                    Logger.error(e) { "Failed to read error response: ${response.status}" }
                    Failure(NetworkError)
                }
            } catch (e: ApiException) {
                // This is reached for ApiException thrown while reading or parsing the response,
                // as opposed to the outer handler, which also covers the post call.
                Logger.warn(null) { "Unauthorized while reading response: ${e.message}" }
                return Failure(Unauthorized)
            }
        } catch (e: CancellationException) {
            // Rethrown so cancellation of the calling coroutine is not reported as a failed
            // request.
            throw e
        } catch (e: ApiException) {
            Logger.warn(null) { "Unauthorized request: ${e.message}" }
            return Failure(Unauthorized)
        } catch (e: IOException) {
            Logger.error(e) { "Request failed" }
            return Failure(ExceptionError(e))
        } catch (e: SerializationException) {
            Logger.error(e) { "Failed to parse response" }
            return Failure(ExceptionError(e))
        } catch (e: Throwable) {
            Logger.error(e) { "Unexpected error" }
            return Failure(NetworkError)
        }
    }

    private fun envelopeToResult(envelope: ApiEnvelope<RegisterCompleteResponseDto>): Result<RegisterCompleteResponseDto> {
        // Session-expired codes are checked before the success code and map to Unauthorized
        // whatever the HTTP status was, so a 200 carrying such a code still fails.
        if (ErrorCodes.sessionExpired.contains(envelope.code)) {
            return Failure(Unauthorized)
        }
        // "00000" — код успешного ответа.
        if (envelope.code != "00000") {
            // A missing message becomes an empty string, so BusinessError always gets a non-null
            // text.
            return Failure(BusinessError(envelope.code, envelope.msg ?: ""))
        }
        if (envelope.data != null) {
            return Success(envelope.data)
        }
        // A success code with null data is reported as ExceptionError without a cause.
        return Failure(ExceptionError(null))
    }
}
