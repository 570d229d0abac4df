/*
 * Builds a submit-and-confirm request from the card form, the account and the app config, and
 * posts it as JSON. It then maps the result to a `Result`. A 401 status and auth-failure envelope
 * codes become `Failure(CancelledReason)`. Other non-"00000" codes become `BusinessError`.
 * Transport and decoding exceptions are sorted by type, and coroutine cancellation is always
 * rethrown.
 */
package app.card

import app.account.Account
import app.card3.CardApplyForm
import app.network.ApiEnvelope
import app.network.ApiException
import app.network.ErrorCodes
import app.network.result.BusinessError
import app.network.result.NetworkError as EmptyResult
import app.network.result.SessionExpired as CancelledReason
import app.network.result.ExceptionError
import app.network.result.Failure
import app.network.result.Result
import app.network.result.Success
import card.dto.BillingAddressDto
import card.dto.SubmitAndConfirmRequestDto
import card.dto.SubmitAndConfirmResponseDto
import io.ktor.client.call.body
import io.ktor.client.request.header
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import io.ktor.serialization.ContentConvertException
import java.io.IOException
import logging.Logger3
import kotlin.coroutines.cancellation.CancellationException

/** 提交并确认开卡申请,把响应信封映射为 [Result]。 */
class CardApplyConfirm(
    private val client: CardApiRepository,
    private val request: CardApplyForm,
    private val config: Account,
    private val idempotencyKey: String?,
) {

    /**
     * Declared as an operator, so callers run it as `confirm()`.
     */
    suspend operator fun invoke(): Result<SubmitAndConfirmResponseDto> {
        val apiClient = client.apiClient
        // The card type is fixed at 1 and no postal address is sent. The dial code loses one
        // leading "+", so "+44" becomes "44", and the SMS challenge comes from the account's
        // `fpReqId`.
        val dto = SubmitAndConfirmRequestDto(
            cardProductId = request.cardProductId,
            cardType = 1,
            dialCode = request.dialCode.removePrefix("+"),
            phoneNumber = request.phoneNumber,
            email = request.email,
            billingAddress = BillingAddressDto(
                address = request.billingAddress.address,
                countryArea = request.billingAddress.countryArea,
                city = request.billingAddress.city,
                postCode = request.billingAddress.postCode,
                province = request.billingAddress.province,
            ),
            postalAddress = null,
            protocolAgreed = request.protocolAgreed,
            protocolVersion = client.appConfig.protocolVersion,
            smsChallenge = config.fpReqId,
        )
        try {
            val response = apiClient.post {
                url("/client/card/apply/submit-and-confirm")
                contentType(ContentType.Application.Json)
                // With a null key the header is left out entirely.
                if (idempotencyKey != null) {
                    header("Idempotency-Key", idempotencyKey)
                }
                setBody(dto)
            }
            try {
                // A 401 returns before the body is read, whatever the body holds.
                if (response.status == HttpStatusCode.Unauthorized) {
                    return Failure(CancelledReason)
                }
                // On a 2xx status a decoding failure is not caught here: `ContentConvertException`
                // reaches the outer handler and becomes `ExceptionError`.
                if (response.status.isSuccess()) {
                    return toResult(readEnvelope(response))
                }
                // 非成功状态:仍按信封解析,解析失败时记录响应并返回 [EmptyResult]
                try {
                    // On other statuses any parse failure except cancellation and `ApiException`
                    // logs the response and yields `EmptyResult`. For example, a 500 with a
                    // non-JSON body ends as `EmptyResult`, not `ExceptionError`.
                    return toResult(readEnvelope(response))
                } catch (e: CancellationException) {
                    throw e
                } catch (e: ApiException) {
                    // Rethrown so the handler just below turns it into `Failure(CancelledReason)`.
                    throw e
                } catch (e: Throwable) {
                    Logger3.error(e) { response.toString() }
                    return Failure(EmptyResult)
                }
            } catch (e: ApiException) {
                Logger3.error(null) { e.toString() }
                return Failure(CancelledReason)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: ApiException) {
            Logger3.error(null) { "API exception: ${e.message}" }
            return Failure(CancelledReason)
        } catch (e: IOException) {
            Logger3.error(e) { "Network error" }
            return Failure(ExceptionError(e))
        } catch (e: ContentConvertException) {
            Logger3.error(e) { "Response decoding error" }
            return Failure(ExceptionError(e))
        } catch (e: Throwable) {
            Logger3.error(e) { "Unexpected error" }
            return Failure(EmptyResult)
        }
    }

    private suspend fun readEnvelope(response: HttpResponse): ApiEnvelope<SubmitAndConfirmResponseDto> =
        response.body<ApiEnvelope<SubmitAndConfirmResponseDto>>()

    /**
     * Auth-failure codes are tested before the "00000" comparison, so they never surface as
     * `BusinessError`. A null `msg` becomes an empty string, and a "00000" envelope with null
     * `data` still fails with `ExceptionError(null)`.
     */
    private fun toResult(envelope: ApiEnvelope<SubmitAndConfirmResponseDto>): Result<SubmitAndConfirmResponseDto> {
        val code = envelope.code
        if (code in ErrorCodes.authFailureCodes) {
            return Failure(CancelledReason)
        }
        if (code != "00000") {
            return Failure(BusinessError(code = code, message = envelope.msg ?: ""))
        }
        val data = envelope.data
        return if (data != null) Success(data) else Failure(ExceptionError(null))
    }
}
