/*
 * Sends one pay-password check to "/client/pay-password/verify" and maps every outcome to a
 * Result. invokeSuspend encrypts the user id with the owner's encryptor and posts it as JSON with
 * the password and optional verify code through the owner's client. Readable envelopes from any
 * status other than 401 go through toResult. Thrown exceptions are sorted into Failure kinds by
 * nested catch blocks.
 */
package app.email

import io.ktor.serialization.ContentConvertException
import io.ktor.client.statement.HttpStatement as ApiCall
import io.ktor.http.ContentType
import io.ktor.http.contentType
import app.network.ApiEnvelope
import app.network.ApiException
import io.ktor.http.HttpMethod
import io.ktor.client.statement.HttpResponse as ApiResponse
import io.ktor.http.HttpStatusCode
import app.network.ErrorCodes
import java.io.IOException
import io.ktor.client.request.HttpRequestBuilder as RequestBuilder
import io.ktor.client.request.url
import io.ktor.util.reflect.TypeInfo as TypeToken
import io.ktor.utils.io.InternalAPI
import io.ktor.http.isSuccess
import app.network.result.BusinessError
import app.network.result.NetworkError
import app.network.result.ExceptionError
import app.network.result.Failure
import app.network.result.Result
import app.network.result.Success
import app.network.result.Unauthorized
import app.security.dto.VerifyPayPwdRequestDto
import app.security.dto.VerifyPayPwdResponseDto
import java.util.concurrent.CancellationException
import kotlin.reflect.typeOf
import logging.Logger3

internal class PayPasswordVerifyCoroutine(
    private val owner: PayPasswordRepository2,
    private val userId: String,
    private val payPassword: String,
    private val verifyCode: String?,
) {
    /**
     * Maps every outcome to a Result. HTTP 401 and unauthorized envelope codes both become
     * Failure(Unauthorized). Any other status is read as an envelope, error statuses included.
     */
    @OptIn(InternalAPI::class)
    suspend fun invokeSuspend(): Result<VerifyPayPwdResponseDto> {
        val httpClient = owner.store
        val path = "/client/pay-password/verify"
        // Encryption runs before the try block, so an exception from encrypt reaches the caller
        // instead of becoming a Failure.
        val encryptedUserId = owner.api.encrypt(this.userId)
        val requestDto = VerifyPayPwdRequestDto(encryptedUserId, payPassword, verifyCode)
        try {
            val requestBuilder = RequestBuilder()
            requestBuilder.method = HttpMethod.Post
            requestBuilder.url(path)
            requestBuilder.contentType(ContentType.Application.Json)
            requestBuilder.body = requestDto
            requestBuilder.bodyType = TypeToken(Any::class, typeOf<Any>())
            requestBuilder.method = HttpMethod.Post
            // Builds an HttpStatement from the builder and the owner's client and executes it,
            // suspending until the response arrives.
            val response: ApiResponse = ApiCall(requestBuilder, httpClient).execute()
            try {
                // This is checked before isSuccess, so a 401 never reaches envelope decoding.
                if (response.status == HttpStatusCode.Unauthorized) {
                    return Failure(Unauthorized)
                }
                if (response.status.isSuccess()) {
                    // The full generic type is passed so that data is decoded as
                    // VerifyPayPwdResponseDto rather than as an untyped value.
                    val responseBody = (response.call.body(
                        TypeToken(ApiEnvelope::class, typeOf<ApiEnvelope<VerifyPayPwdResponseDto>>())
                    ) as ApiEnvelope<VerifyPayPwdResponseDto>)
                    return toResult(responseBody)
                }
                // Error responses may still carry an envelope; an unreadable body maps to NetworkError.
                try {
                    val responseBody = (response.call.body(
                        TypeToken(ApiEnvelope::class, typeOf<ApiEnvelope<VerifyPayPwdResponseDto>>())
                    ) as ApiEnvelope<VerifyPayPwdResponseDto>)
                    return toResult(responseBody)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: ApiException) {
                    throw e
                } catch (e: Throwable) {
                    Logger3.log(e) { "Unreadable error response: ${response.status}" }
                    return Failure(NetworkError)
                }
            } catch (e: ApiException) {
                Logger3.log(null) { "API error: ${e.message}" }
                return Failure(Unauthorized)
            }
        } catch (e: CancellationException) {
            // Cancellation from building or executing the request is rethrown before the final
            // Throwable branch can absorb it.
            throw e
        } catch (e: ApiException) {
            Logger3.log(null) { "API error: ${e.message}" }
            return Failure(Unauthorized)
        } catch (e: ContentConvertException) {
            Logger3.log(e) { "Could not convert the pay-password reply" }
            // Conversion and I/O failures keep the exception inside ExceptionError, while any
            // other Throwable becomes NetworkError without it.
            return Failure(ExceptionError(e))
        } catch (e: IOException) {
            Logger3.log(e) { "Could not decode the pay-password reply" }
            return Failure(ExceptionError(e))
        } catch (e: Throwable) {
            Logger3.log(e) { "Pay-password check failed" }
            return Failure(NetworkError)
        }
    }

    /**
     * The auth set is checked first, so a code listed there is Unauthorized. Otherwise "00000"
     * with data gives Success, "00000" with null data gives Failure(ExceptionError(null)), and
     * code "E1" with null msg gives BusinessError("E1", "").
     */
    private fun toResult(responseBody: ApiEnvelope<VerifyPayPwdResponseDto>): Result<VerifyPayPwdResponseDto> {
        val respCode = responseBody.code
        return if (ErrorCodes.authFailureCodes.contains(respCode)) Failure(
            Unauthorized
        ) else if (respCode != "00000") Failure(
            BusinessError(respCode, responseBody.msg ?: "")
        ) else {
            val value = responseBody.data
            return if (value != null) {
                Success(value)
            } else {
                Failure(ExceptionError(null))
            }
        }
    }
}
