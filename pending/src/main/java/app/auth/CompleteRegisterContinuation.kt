package app.auth

import logging.Logger3 as Logger
import app.network.ApiEnvelope
import app.network.TransportException
import app.network.ErrorCodes
import app.network.UnauthorizedException
import app.network.failureFromThrowable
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
import io.ktor.http.isSuccess
import kotlinx.serialization.SerializationException
import java.util.concurrent.CancellationException

/**
 * Continuation: `POST /client/auth/register/complete`. Перед отправкой шифрует [secret]
 * и собирает тело запроса; ответ разбирается в [Result].
 */
class CompleteRegisterContinuation(
    private val repository: AuthRepository,
    private val requestToken: String,
    private val request: AccountId,
    private val secret: String,
    private val hasPayPassword: Boolean,
) {
    suspend operator fun invoke(): Result<RegisterCompleteResponse> {
        val client = repository.httpClient
        val body = RegisterCompleteRequest(
            registrationToken = requestToken,
            accountId = request.accountId,
            sessionKey = repository.requestRunner.encrypt(secret),
            protocolVersion = repository.config.protocolVersion,
            hasPayPassword = hasPayPassword,
        )
        try {
            val response = client.post("/client/auth/register/complete") {
                contentType(ContentType.Application.Json)
                setBody(body)
            }
            try {
                // A 401 status returns Unauthorized before any attempt to read the body.
                if (response.status == HttpStatusCode.Unauthorized) {
                    return Failure(Unauthorized)
                }
                if (response.status.isSuccess()) {
                    return envelopeToResult(response.body<ApiEnvelope<RegisterCompleteResponse>>())
                }
                // Тело ответа с ошибкой может не разобраться — тогда общая ошибка.
                return try {
                    // Error statuses still parse the envelope so a business code and message reach
                    // the caller. If the body cannot be read, the result is NetworkError instead.
                    envelopeToResult(response.body<ApiEnvelope<RegisterCompleteResponse>>())
                } catch (e: CancellationException) {
                    // Cancellation and unauthorized errors are rethrown so the outer handlers
                    // decide their outcome rather than the NetworkError fallback.
                    throw e
                } catch (e: UnauthorizedException) {
                    throw e
                } catch (e: Throwable) {
                    Logger.error(e) { "Failed to read error response: ${response.status}" }
                    Failure(NetworkError)
                }
            } catch (e: UnauthorizedException) {
                Logger.warn { "Unauthorized while reading response: ${e.message}" }
                return Failure(Unauthorized)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: UnauthorizedException) {
            Logger.warn { "Unauthorized request: ${e.message}" }
            return Failure(Unauthorized)
        } catch (e: TransportException) {
            Logger.error(e) { "Request failed" }
            return Failure(ExceptionError(e))
        } catch (e: SerializationException) {
            Logger.error(e) { "Failed to parse response" }
            return Failure(ExceptionError(e))
        } catch (e: Throwable) {
            return failureFromThrowable(Logger, e, { "Unexpected error" }, NetworkError)
        }
    }

    private fun envelopeToResult(envelope: ApiEnvelope<RegisterCompleteResponse>): Result<RegisterCompleteResponse> {
        // Unauthorized codes are checked before the success code, so they always map to
        // Unauthorized.
        if (ErrorCodes.sessionExpired.contains(envelope.code)) {
            return Failure(Unauthorized)
        }
        // "00000" — код успешного ответа.
        if (envelope.code != "00000") {
            // A missing message becomes an empty string.
            return Failure(BusinessError(envelope.code, envelope.message ?: ""))
        }
        if (envelope.data != null) {
            return Success(envelope.data)
        }
        // A success code with no data is still a failure.
        return Failure(ExceptionError(null))
    }
}
