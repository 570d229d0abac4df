package app.card

import app.account.Account
import app.card3.CardApplyForm
import app.network.ApiEnvelope
import app.network.ApiException
import app.network.ErrorCodes
import app.network.ErrorCodes2
import app.network.result.BusinessError
import app.network.result.CancelledReason
import app.network.result.EmptyResult
import app.network.result.ExceptionError
import app.network.result.Failure
import app.network.result.Result
import app.network.result.Success
import app.repository.ErrorMapper
import card.dto.BillingAddressDto
import card.dto.SubmitAndConfirmRequestDto
import card.dto.SubmitAndConfirmResponseDto
import logging.Logger3
import kotlin.coroutines.cancellation.CancellationException
import kotlin.reflect.typeOf

/** 提交并确认开卡申请,把响应信封映射为 [Result]。 */
class CardApplyConfirm(
    private val client: CardApiRepository,
    private val request: CardApplyForm,
    private val config: Account,
    private val idempotencyKey: String?,
) {

    suspend operator fun invoke(): Result<SubmitAndConfirmResponseDto> {
        val apiClient = client.apiClient
        val dto = SubmitAndConfirmRequestDto(
            productId = request.cardProductId,
            catalogVersion = 1,
            dialCode = request.dialCode.removePrefix("+"),
            phoneNumber = request.phoneNumber,
            email = request.email,
            address = BillingAddressDto(
                address = request.billingAddress.address,
                countryCode = request.billingAddress.countryArea,
                city = request.billingAddress.city,
                postCode = request.billingAddress.postCode,
                province = request.billingAddress.province,
            ),
            audioToken = null,
            protocolAgreed = request.protocolAgreed,
            protocolVersion = client.appConfig.protocolVersion,
            fpReqId = config.fpReqId,
        )
        try {
            val builder = R7.c_2()
            builder.d(W7.u_2.c)
            R7.e.a(builder, "/client/card/apply/submit-and-confirm")
            io.sentry.config.a_2.r(builder, W7.c_2.a)
            if (idempotencyKey != null) {
                x5.e.M(builder, "Idempotency-Key", idempotencyKey)
            }
            builder.b(dto)
            // If type reflection fails, null is passed instead of a type.
            builder.c(h8.a_2(Any::class, runCatching { typeOf<Any>() }.getOrNull()))
            builder.d(W7.u_2.c)
            val response = R1.e(builder, apiClient).K()
            try {
                // This status ends as CancelledReason without reading the body.
                if (response.g() == W7.x_2.o) {
                    return Failure(CancelledReason)
                }
                // Parse errors here are not caught locally; they fall through to the outer
                // handlers.
                if (x9.d_2.g0(response.g())) {
                    return toResult(readEnvelope(response))
                }
                // 非成功状态:仍按信封解析,解析失败时记录响应并返回 [EmptyResult]
                try {
                    return toResult(readEnvelope(response))
                } catch (e: CancellationException) {
                    throw e
                } catch (e: ApiException) {
                    throw e
                } catch (e: Throwable) {
                    Logger3.log(e) { response.toString() }
                    return Failure(EmptyResult)
                }
            } catch (e: ApiException) {
                Logger3.log(null) { e.toString() }
                return Failure(CancelledReason)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: ApiException) {
            return ErrorMapper.fromApiException(e, Logger3, null, CancelledReason)
        } catch (e: a8.a_2) {
            Logger3.log(e, ErrorCodes.requestFailureMessage)
            return Failure(ExceptionError(e))
        } catch (e: h9.h) {
            Logger3.log(e, ErrorCodes.responseFailureMessage)
            return Failure(ExceptionError(e))
        } catch (e: Throwable) {
            return ErrorMapper.fromThrowable(Logger3, e, ErrorCodes.unexpectedFailureMessage, EmptyResult)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private suspend fun readEnvelope(response: T7.b_2): ApiEnvelope<SubmitAndConfirmResponseDto> =
        response.b().a(
            h8.a_2(
                ApiEnvelope::class,
                runCatching { typeOf<ApiEnvelope<SubmitAndConfirmResponseDto>>() }.getOrNull(),
            ),
        ) as ApiEnvelope<SubmitAndConfirmResponseDto>

    private fun toResult(envelope: ApiEnvelope<SubmitAndConfirmResponseDto>): Result<SubmitAndConfirmResponseDto> {
        val code = envelope.code
        // Rejected codes are checked first, so they yield CancelledReason rather than
        // BusinessError.
        if (code in ErrorCodes2.rejectedCodes) {
            return Failure(CancelledReason)
        }
        if (code != "00000") {
            // A null envelope message becomes an empty string.
            return Failure(BusinessError(code = code, msg = envelope.msg ?: ""))
        }
        val data = envelope.data
        // A success code with no data is still a failure.
        return if (data != null) Success(data) else Failure(ExceptionError(null))
    }
}
