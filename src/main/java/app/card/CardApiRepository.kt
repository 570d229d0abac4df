/*
 * Implements the card repository as JSON POST calls through a Ktor client. Each network method
 * turns the HTTP status, the envelope's code and any thrown exception into a Result, and only then
 * maps DTOs into domain models with the private mappers at the end. The SMS methods and
 * queryCardStatus share state in SessionStore: sendSmsCode clears it, verifySmsCode creates a
 * session and saves the returned challenge under the phone number, and queryCardStatus looks that
 * entry up by phone and removes it afterwards. The working order is therefore send, then verify,
 * then queryCardStatus. Every method that catches exceptions rethrows CancellationException.
 */
package app.card

import app.card.domain.CardRepository
import app.card3.ApplyStatus
import app.card3.ApplyStatusCompanion
import app.card3.ApplyV2Result
import app.card3.CardApplyBillingAddress
import app.card3.CardApplyForm
import app.card3.CardApplyPostalAddress
import app.card3.CardApplySupplement
import app.card3.CardHolderInfo
import app.card3.CardHolderOverview
import app.card3.CardProduct
import app.card3.CurrentApplyInfo
import app.model.AppDispatchers as CoroutineDispatcherHolder
import app.config3.AppConfig
import app.network.ApiEnvelope
import app.network.ApiException
import app.network.ErrorCodes
import app.network.result.BusinessError
import app.network.result.ExceptionError
import app.network.result.Failure
import app.network.result.Result
import app.network.result.SessionExpired
import app.network.result.Success
import app.network.result.NetworkError as UnknownError
import io.ktor.serialization.ContentConvertException as DecodingException
import app.state.SessionStore
import app.time.AppTime
import java.io.IOException as TransportException
import card.dto.CardHolderOverviewDto
import card.dto.CardProductDto
import card.dto.SmsSendRequestDto
import card.dto.SmsVerifyRequestDto
import card.dto.SmsVerifyResponseDto
import card.dto.CardEmptyRequestDto as SupplementInfoBody
import card.dto.SupplementInfoDto
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.withContext
import logging.Logger3

/**
 * Endpoints are given as relative paths, so where a request goes depends on how apiClient is
 * configured. dispatcher is used only to move the apply confirmation onto its I/O dispatcher.
 */
class CardApiRepository(
    val apiClient: HttpClient,
    val appConfig: AppConfig,
    private val session: SessionStore,
    private val dispatcher: CoroutineDispatcherHolder,
) : CardRepository {

    // ── 1. 申請補助情報取得 ───────────────────────────────────────────────────
    override suspend fun submitSupplementInfo(): Result<CardApplySupplement?> {
        // Unlike the other calls, this one never reads the envelope of a non-2xx response. Its
        // success value is nullable, so an envelope with code "00000" and no data yields
        // Success(null).
        val result: Result<SupplementInfoDto?> = try {
            val response = apiClient.post {
                url("/client/card/apply/supplement-info")
                contentType(ContentType.Application.Json)
                setBody(SupplementInfoBody())
            }
            when {
                // 401 is tested before isSuccess, so it becomes SessionExpired rather than the
                // generic UnknownError.
                response.status == HttpStatusCode.Unauthorized -> Failure(SessionExpired)
                !response.status.isSuccess() -> Failure(UnknownError)
                else -> {
                    val envelope = response.body<ApiEnvelope<SupplementInfoDto>>()
                    when {
                        // Envelope auth-failure codes are treated like an HTTP 401. Because this
                        // test comes first, such a code never reaches the BusinessError branch.
                        envelope.code in ErrorCodes.authFailureCodes -> Failure(SessionExpired)
                        // Any code other than "00000" becomes BusinessError with the server
                        // message, or an empty string when msg is null.
                        envelope.code != "00000" -> Failure(BusinessError(envelope.code, envelope.msg ?: ""))
                        else -> Success(envelope.data)
                    }
                }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown so coroutine cancellation keeps propagating. This catch
            // must stay ahead of the Throwable catch, which would otherwise swallow it.
            throw e
        } catch (e: ApiException) {
            // An ApiException is reported as SessionExpired, and only its message is logged,
            // without a stack trace.
            Logger3.error(null) { "API exception: ${e.message}" }
            Failure(SessionExpired)
        } catch (e: TransportException) {
            Logger3.error(e) { "Network error" }
            Failure(ExceptionError(e))
        } catch (e: DecodingException) {
            Logger3.error(e) { "Response decoding error" }
            Failure(ExceptionError(e))
        } catch (e: Throwable) {
            // Anything not matched above ends here as UnknownError, so a failure in request
            // building or decoding still becomes a Failure.
            Logger3.error(e) { "Unexpected error" }
            Failure(UnknownError)
        }
        // Mapping runs outside the try, so an exception thrown by mapSupplement is not turned into
        // a Failure and reaches the caller.
        return when (result) {
            is Success -> Success(result.value?.let(::mapSupplement))
            is Failure -> result
        }
    }

    // ── 2. SMS 認証コード送信 ──────────────────────────────────────────────────
    override suspend fun sendSmsCode(countryCode: String, phone: String): Result<Unit> {
        // Clearing the session first discards any earlier verified state before a new code is
        // requested, so verifySmsCode has to succeed again before queryCardStatus can find the
        // phone.
        session.clear()
        // Only a leading "+" is removed from the dial code: "+81" becomes "81", and "81" is sent
        // unchanged.
        val body = SmsSendRequestDto(
            dialCode = countryCode.removePrefix("+"),
            phoneNumber = phone,
        )
        return try {
            val response = apiClient.post {
                url("/client/card/sms/send")
                contentType(ContentType.Application.Json)
                setBody(body)
            }
            // This inner try catches an ApiException thrown while the body is read, including one
            // rethrown from the nested catch below, and maps it to SessionExpired.
            try {
                if (response.status == HttpStatusCode.Unauthorized) {
                    // A return inside the try leaves the whole method at once, skipping the
                    // envelope checks.
                    return Failure(SessionExpired)
                }
                // On a non-2xx status the body is still decoded. An error response that carries a
                // valid envelope therefore reports its own code, for example a BusinessError,
                // instead of a generic failure.
                val envelope = if (response.status.isSuccess()) {
                    response.body<ApiEnvelope<Unit>>()
                } else {
                    // HTTP エラーでもエンベロープの読み取りを試みる
                    try {
                        response.body<ApiEnvelope<Unit>>()
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: ApiException) {
                        // ApiException is rethrown so that it reaches the SessionExpired handler
                        // instead of the Throwable catch just below.
                        throw e
                    } catch (e: Throwable) {
                        Logger3.error(e) { "HTTP ${response.status}" }
                        // If the error body cannot be decoded, the result is UnknownError rather
                        // than the ExceptionError used for decoding failures on 2xx responses.
                        return Failure(UnknownError)
                    }
                }
                when {
                    envelope.code in ErrorCodes.authFailureCodes -> Failure(SessionExpired)
                    // On "00000", missing data still counts as success, because the payload is
                    // Unit.
                    envelope.code != "00000" -> Failure(BusinessError(envelope.code, envelope.msg ?: ""))
                    else -> Success(envelope.data ?: Unit)
                }
            } catch (e: ApiException) {
                Logger3.error(null) { "API exception: ${e.message}" }
                Failure(SessionExpired)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: ApiException) {
            Logger3.error(null) { "API exception: ${e.message}" }
            Failure(SessionExpired)
        } catch (e: TransportException) {
            Logger3.error(e) { "Network error" }
            Failure(ExceptionError(e))
        } catch (e: DecodingException) {
            Logger3.error(e) { "Response decoding error" }
            Failure(ExceptionError(e))
        } catch (e: Throwable) {
            Logger3.error(e) { "Unexpected error" }
            Failure(UnknownError)
        }
    }

    // ── 3. カード商品一覧取得 ──────────────────────────────────────────────────
    override suspend fun fetchProductList(): Result<List<CardProduct>> {
        // Uses the same envelope handling as sendSmsCode, but a "00000" envelope without data
        // becomes Failure(ExceptionError(null)). A Success therefore always holds a list, and an
        // empty list is still a success.
        val result: Result<List<CardProductDto>> = try {
            val response = apiClient.post {
                url("/client/card/product/list")
                contentType(ContentType.Application.Json)
                setBody(SupplementInfoBody())
            }
            try {
                if (response.status == HttpStatusCode.Unauthorized) {
                    return Failure(SessionExpired)
                }
                val envelope = if (response.status.isSuccess()) {
                    response.body<ApiEnvelope<List<CardProductDto>>>()
                } else {
                    // HTTP エラーでもエンベロープの読み取りを試みる
                    try {
                        response.body<ApiEnvelope<List<CardProductDto>>>()
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: ApiException) {
                        throw e
                    } catch (e: Throwable) {
                        Logger3.error(e) { "HTTP ${response.status}" }
                        return Failure(UnknownError)
                    }
                }
                when {
                    // The order of checks is auth-failure codes, then any code other than "00000",
                    // then the data check. An auth code is never reported as a BusinessError.
                    envelope.code in ErrorCodes.authFailureCodes -> Failure(SessionExpired)
                    envelope.code != "00000" -> Failure(BusinessError(envelope.code, envelope.msg ?: ""))
                    else -> envelope.data?.let { Success(it) } ?: Failure(ExceptionError(null))
                }
            } catch (e: ApiException) {
                Logger3.error(null) { "API exception: ${e.message}" }
                Failure(SessionExpired)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: ApiException) {
            Logger3.error(null) { "API exception: ${e.message}" }
            Failure(SessionExpired)
        } catch (e: TransportException) {
            Logger3.error(e) { "Network error" }
            Failure(ExceptionError(e))
        } catch (e: DecodingException) {
            Logger3.error(e) { "Response decoding error" }
            Failure(ExceptionError(e))
        } catch (e: Throwable) {
            Logger3.error(e) { "Unexpected error" }
            Failure(UnknownError)
        }
        // Each product DTO is mapped with mapProduct, and the server's order is kept.
        return when (result) {
            is Success -> Success(result.value.map(::mapProduct))
            is Failure -> result
        }
    }

    /**
     * Follows the same flow as fetchProductList. A successful envelope without data becomes
     * Failure(ExceptionError(null)) rather than an empty overview.
     */
    override suspend fun fetchHolderOverview(): Result<CardHolderOverview> {
        val result: Result<CardHolderOverviewDto> = try {
            val response = apiClient.post {
                url("/client/card/holder/overview")
                contentType(ContentType.Application.Json)
                setBody(SupplementInfoBody())
            }
            try {
                if (response.status == HttpStatusCode.Unauthorized) {
                    return Failure(SessionExpired)
                }
                val envelope = if (response.status.isSuccess()) {
                    response.body<ApiEnvelope<CardHolderOverviewDto>>()
                } else {
                    // HTTP エラーでもエンベロープの読み取りを試みる
                    try {
                        response.body<ApiEnvelope<CardHolderOverviewDto>>()
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: ApiException) {
                        throw e
                    } catch (e: Throwable) {
                        Logger3.error(e) { "HTTP ${response.status}" }
                        return Failure(UnknownError)
                    }
                }
                when {
                    envelope.code in ErrorCodes.authFailureCodes -> Failure(SessionExpired)
                    envelope.code != "00000" -> Failure(BusinessError(envelope.code, envelope.msg ?: ""))
                    else -> envelope.data?.let { Success(it) } ?: Failure(ExceptionError(null))
                }
            } catch (e: ApiException) {
                Logger3.error(null) { "API exception: ${e.message}" }
                Failure(SessionExpired)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: ApiException) {
            Logger3.error(null) { "API exception: ${e.message}" }
            Failure(SessionExpired)
        } catch (e: TransportException) {
            Logger3.error(e) { "Network error" }
            Failure(ExceptionError(e))
        } catch (e: DecodingException) {
            Logger3.error(e) { "Response decoding error" }
            Failure(ExceptionError(e))
        } catch (e: Throwable) {
            Logger3.error(e) { "Unexpected error" }
            Failure(UnknownError)
        }
        // mapOverview runs only on success, outside the try.
        return when (result) {
            is Success -> Success(mapOverview(result.value))
            is Failure -> result
        }
    }

    /**
     * If no session entry matches the form's phone number, the method returns A1060 at once and
     * makes no request.
     */
    override suspend fun queryCardStatus(form: CardApplyForm, customerId: String): Result<ApplyV2Result> {
        // A1060: 認証済みの電話番号が見つからない
        val account = session.find(form.phoneNumber)
            ?: return Failure(BusinessError("A1060", ""))

        // CardApplyConfirm is called with the repository, the form, the found account and the
        // customer id on the I/O dispatcher. Its success value supplies applyOrderId and a status
        // code.
        val result = withContext(dispatcher.ioDispatcher) { CardApplyConfirm(this@CardApiRepository, form, account, customerId)() }

        return when (result) {
            is Success -> if (session.remove(account.id)) {
                val dto = result.value
                // The raw status code is converted with ApplyStatusCompanion.fromCode before it is
                // returned.
                Success(ApplyV2Result(applyOrderId = dto.applyOrderId, status = ApplyStatusCompanion.fromCode(dto.status)))
            } else {
                Failure(BusinessError("A1060", ""))
            }
            is Failure -> {
                // Only a BusinessError removes the session entry. SessionExpired, network and
                // other failures leave it in place, so a later call can still find the phone.
                if (result.error is BusinessError) {
                    session.remove(account.id)
                }
                result
            }
        }
    }

    override suspend fun verifySmsCode(phone: String, otp: String): Result<Unit> {
        // The session state is created before the request and is saved only when verification
        // succeeds. This method never discards it on failure.
        val state = session.createSession()
        // The phone is sent as given. Unlike sendSmsCode, this method applies no dial-code
        // handling.
        val body = SmsVerifyRequestDto(phoneNumber = phone, code = otp)
        val result: Result<SmsVerifyResponseDto> = try {
            val response = apiClient.post {
                url("/client/card/sms/verify")
                contentType(ContentType.Application.Json)
                setBody(body)
            }
            try {
                if (response.status == HttpStatusCode.Unauthorized) {
                    return Failure(SessionExpired)
                }
                val envelope = if (response.status.isSuccess()) {
                    response.body<ApiEnvelope<SmsVerifyResponseDto>>()
                } else {
                    // HTTP エラーでもエンベロープの読み取りを試みる
                    try {
                        response.body<ApiEnvelope<SmsVerifyResponseDto>>()
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: ApiException) {
                        throw e
                    } catch (e: Throwable) {
                        Logger3.error(e) { "HTTP ${response.status}" }
                        return Failure(UnknownError)
                    }
                }
                when {
                    envelope.code in ErrorCodes.authFailureCodes -> Failure(SessionExpired)
                    envelope.code != "00000" -> Failure(BusinessError(envelope.code, envelope.msg ?: ""))
                    else -> envelope.data?.let { Success(it) } ?: Failure(ExceptionError(null))
                }
            } catch (e: ApiException) {
                Logger3.error(null) { "API exception: ${e.message}" }
                Failure(SessionExpired)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: ApiException) {
            Logger3.error(null) { "API exception: ${e.message}" }
            Failure(SessionExpired)
        } catch (e: TransportException) {
            Logger3.error(e) { "Network error" }
            Failure(ExceptionError(e))
        } catch (e: DecodingException) {
            Logger3.error(e) { "Response decoding error" }
            Failure(ExceptionError(e))
        } catch (e: Throwable) {
            Logger3.error(e) { "Unexpected error" }
            Failure(UnknownError)
        }
        return when (result) {
            is Failure -> result
            // 認証トークンをセッションに保存できなければ A1060
            is Success -> if (session.saveSession(state, phone, result.value.challenge)) {
                Success(Unit)
            } else {
                Failure(BusinessError("A1060", ""))
            }
        }
    }

    /**
     * Scalar fields are copied unchanged. Each address object stays null when the DTO omits it,
     * and createdAt is wrapped in AppTime only when present.
     */
    private fun mapSupplement(dto: SupplementInfoDto): CardApplySupplement = CardApplySupplement(
        applyOrderId = dto.applyOrderId,
        dialCode = dto.dialCode,
        phoneNumber = dto.phoneNumber,
        email = dto.email,
        billingAddress = dto.billingAddress?.let {
            CardApplyBillingAddress(
                address = it.address,
                countryArea = it.countryArea,
                city = it.city,
                postCode = it.postCode,
                province = it.province,
            )
        },
        postalAddress = dto.postalAddress?.let {
            CardApplyPostalAddress(
                address = it.address,
                firstName = it.firstName,
                lastName = it.lastName,
                city = it.city,
                province = it.province,
                postCode = it.postCode,
                recipientTitle = it.recipientTitle,
                countryArea = it.countryArea,
            )
        },
        createdAt = dto.createdAt?.let { AppTime(it) },
    )

    /**
     * Maps one product DTO field by field. enabled is true only when status equals 1, so 0, 2 or
     * any other value gives false.
     */
    private fun mapProduct(dto: CardProductDto): CardProduct = CardProduct(
        cardProductId = dto.cardProductId,
        productName = dto.productName,
        cardOrg = dto.cardOrg,
        cardType = dto.cardType,
        settleCurrency = dto.settleCurrency,
        channelCode = dto.channelCode,
        issueFee = dto.issueFee,
        yearlyFee = dto.yearlyFee,
        displayFeeRateMin = dto.displayFeeRateMin,
        displayFeeRateMax = dto.displayFeeRateMax,
        displayChannelFixedFee = dto.displayChannelFixedFee,
        logoUrl = dto.logoUrl,
        enabled = dto.status == 1,
        cardCurrency = dto.cardCurrency,
        actualIssueFee = dto.actualIssueFee,
        actualYearlyFee = dto.actualYearlyFee,
    )

    /**
     * Holder and current application are each null when the response omits them; cardCount is
     * copied as is.
     */
    private fun mapOverview(dto: CardHolderOverviewDto): CardHolderOverview {
        val holder = dto.holder?.let {
            CardHolderInfo(holderId = it.holderId)
        }
        val apply = dto.currentApply?.let { a ->
            val status = ApplyStatusCompanion.fromCode(a.status)
            // failReason is trimmed, and an empty result becomes null: "  " gives null and " x "
            // gives "x". A status code is converted through fromCode the same way as in
            // queryCardStatus.
            CurrentApplyInfo(
                applyOrderId = a.applyOrderId,
                status = status,
                lastName = a.lastName,
                firstName = a.firstName,
                cardOrg = a.cardOrg,
                cardType = a.cardType,
                applyTime = a.applyTime,
                failReason = a.failReason?.trim()?.takeIf(String::isNotEmpty),
            )
        }
        return CardHolderOverview(
            holder = holder,
            cardCount = dto.cardCount,
            currentApply = apply,
        )
    }
}
