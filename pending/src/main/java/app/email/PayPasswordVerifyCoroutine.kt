package app.email

import app.codec.CancelledException
import app.network.ApiCall
import app.network.ApiConfig
import app.network.ApiEnvelope
import app.network.ApiException
import app.network.ApiHeaders
import app.network.ApiResponse
import app.network.ApiState
import app.network.ErrorCodes
import app.network.ErrorCodes2
import app.network.HttpException
import app.network.RequestBuilder
import app.network.RequestUtils
import app.network.TypeToken
import app.network.isSuccess
import app.network.result.BusinessError
import app.network.result.CancelledReason
import app.network.result.EmptyResult
import app.network.result.ExceptionError
import app.network.result.Failure
import app.network.result.Result
import app.network.result.Success
import app.repository.ErrorMapper
import app.security.dto.VerifyPayPwdRequestDto
import app.security.dto.VerifyPayPwdResponseDto
import java.util.concurrent.CancellationException
import kotlin.reflect.typeOf
import logging.Logger3

internal class PayPasswordVerifyCoroutine(
    private val owner: PayPasswordRepository2,
    private val userId: String,
    private val payPassword: String,
    private val verifyCode: String,
) {
    /**
     * Maps every outcome to a Result. HTTP 401 and unauthorized envelope codes both become
     * Failure(CancelledReason). Any other status is read as an envelope, error statuses included.
     */
    suspend fun invokeSuspend(): Result {
        val httpClient = owner.store
        val path = "/client/pay-password/verify"
        val encryptedUserId = owner.api.encrypt(this.userId)
        val requestDto = VerifyPayPwdRequestDto(encryptedUserId, payPassword, verifyCode)
        try {
            val requestBuilder = RequestBuilder()
            requestBuilder.method = ApiHeaders.POST
            RequestUtils.url(requestBuilder, path)
            io.sentry.config.a_2.r(requestBuilder, ApiConfig.JSON)
            requestBuilder.body = requestDto
            requestBuilder.bodyType = TypeToken(Any::class, typeOf<Any>())
            requestBuilder.method = ApiHeaders.POST
            val response: ApiResponse = ApiCall(requestBuilder, httpClient).execute()
            try {
                // Checked before isSuccess so a 401 never reaches body parsing.
                if (response.status == ApiState.UNAUTHORIZED) {
                    return Failure(CancelledReason)
                }
                if (response.status.isSuccess()) {
                    val responseBody = (response.call.body(
                        TypeToken(ApiEnvelope::class, typeOf<ApiEnvelope<VerifyPayPwdResponseDto>>())
                    ) as ApiEnvelope<VerifyPayPwdResponseDto>)
                    return toResult(responseBody)
                }
                // Error responses may still carry an envelope; an unreadable body maps to EmptyResult.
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
                    return Failure(EmptyResult)
                }
            } catch (e: ApiException) {
                Logger3.log(null) { "API error: ${e.message}" }
                return Failure(CancelledReason)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: ApiException) {
            // Reached only for ApiExceptions raised before a response exists, such as while
            // building or executing the call.
            return ErrorMapper.fromApiException(e, Logger3, null, CancelledReason)
        } catch (e: CancelledException) {
            Logger3.log(e, ErrorCodes.codecError)
            return Failure(ExceptionError(e))
        } catch (e: HttpException) {
            Logger3.log(e, ErrorCodes.httpError)
            return Failure(ExceptionError(e))
        } catch (e: Throwable) {
            return ErrorMapper.fromThrowable(
                Logger3,
                e,
                ErrorCodes.unexpectedError,
                EmptyResult
            )
        }
    }

    /**
     * Unauthorized codes are tested before "00000", and any other code is a BusinessError with msg
     * or "". A success code with null data is Failure(ExceptionError(null)).
     */
    private fun toResult(responseBody: ApiEnvelope<VerifyPayPwdResponseDto>): Result {
        val respCode = responseBody.code
        return if (ErrorCodes2.UNAUTHORIZED_CODES.contains(respCode)) Failure(
            CancelledReason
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
