/*
 * Sends one JSON POST that changes the pay password by email and turns every outcome into a Result
 * instead of letting it escape. The new code is encrypted through the repository's dispatcher, put
 * into the request DTO and executed with the repository's client. The reply is classified in a
 * fixed order: HTTP 401 first, then the envelope code against the auth-failure list, then against
 * "00000". Exceptions are split by type: cancellation is rethrown, ApiException becomes
 * CancelledReason, the two aliased I/O and conversion exceptions become ExceptionError, and
 * anything else becomes UnexpectedError.
 */
package app.email

import io.ktor.serialization.ContentConvertException as CancelledException
import app.network.ApiEnvelope
import app.network.ApiException
import app.network.ErrorCodes
import app.network.result.BusinessError
import app.network.result.SessionExpired as CancelledReason
import app.network.result.ExceptionError
import app.network.result.Failure
import app.network.result.Result
import app.network.result.Success
import app.network.result.NetworkError as UnexpectedError
import java.io.IOException as ParcelException
import app.security.dto.ChangePayPwdByEmailRequestDto
import io.ktor.client.call.body
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import logging.Logger3
import java.util.concurrent.CancellationException

class ChangePayPasswordCoroutine(
    private val repository: PayPasswordRepository,
    private val email: String,
    private val code: String
) {
    suspend operator fun invoke(): Result<Unit> {
        val path = "/client/pay-password/change-by-email"
        // Only the new pay password is encrypted before it goes into the body; the challenge is
        // sent as given.
        val encryptedCode = repository.dispatcher.encrypt(code)
        val dto = ChangePayPwdByEmailRequestDto(challenge = email, newPayPassword = encryptedCode)
        return try {
            val builder = HttpRequestBuilder()
            builder.method = HttpMethod.Post
            builder.url(path)
            builder.contentType(ContentType.Application.Json)
            builder.setBody<Any>(dto)
            builder.method = HttpMethod.Post
            val resp = HttpStatement(builder, repository.client).execute()
            try {
                // A 401 is answered without reading the body, so an unreadable 401 reply still
                // maps to CancelledReason.
                if (resp.status == HttpStatusCode.Unauthorized) return Failure(CancelledReason)
                if (!resp.status.isSuccess()) {
                    // An error response may still carry an envelope; one that can't be read is reported as unexpected.
                    try {
                        val envelope = resp.body<ApiEnvelope<Unit>>()
                        val errCode = envelope.code
                        // Auth codes are checked before "00000", so an auth-failure code ends as
                        // CancelledReason even when the envelope also has a message.
                        if (errCode in ErrorCodes.authFailureCodes) {
                            return Failure(CancelledReason)
                        }
                        if (errCode != "00000") {
                            return Failure(BusinessError(errCode, envelope.msg.orEmpty()))
                        }
                        return Success(envelope.data ?: Unit)
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: ApiException) {
                        throw e
                    } catch (e: Throwable) {
                        Logger3.error(e) { "Unreadable error response: $resp" }
                        return Failure(UnexpectedError)
                    }
                }
                // On a 2xx status a body that fails to deserialize is not caught here and falls to
                // the outer handlers by exception type.
                val envelope = resp.body<ApiEnvelope<Unit>>()
                val errCode = envelope.code
                if (errCode in ErrorCodes.authFailureCodes) {
                    return Failure(CancelledReason)
                }
                if (errCode != "00000") {
                    return Failure(BusinessError(errCode, envelope.msg.orEmpty()))
                }
                // An envelope with null data still counts as success, giving Success(Unit).
                Success(envelope.data ?: Unit)
            } catch (e: ApiException) {
                Logger3.error(null) { "API error: ${e.message}" }
                Failure(CancelledReason)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: ApiException) {
            Logger3.error(null) { "API error: ${e.message}" }
            Failure(CancelledReason)
        } catch (e: CancelledException) {
            Logger3.error(e) { "Request failed" }
            Failure(ExceptionError(e))
        } catch (e: ParcelException) {
            Logger3.error(e) { "Response could not be parsed" }
            Failure(ExceptionError(e))
        } catch (e: Throwable) {
            Logger3.error(e) { "Unexpected error" }
            Failure(UnexpectedError)
        }
    }
}
