/*
 * Turns card HTTP calls into Result values. listCards and fetchCardPanHtml share one mapping: a
 * 401 is SessionExpired and any other non-2xx status is NetworkError. After that, the envelope
 * code decides between SessionExpired, BusinessError and Success. Thrown errors are logged:
 * ApiException becomes SessionExpired, and any other throwable except cancellation becomes
 * ExceptionError. fetchCardInfo and fetchCardSummary hand the request to FreezeCardCall and
 * UnfreezeCardAction and only convert their Result through cardOpResult.
 */
package app.card

import app.card3.AccountStatus
import app.card3.AccountStatusCompanion
import app.card3.CardOpResult
import app.card3.CardSummary
import app.model.AppDispatchers
import app.network.ApiEnvelope
import app.network.ApiException
import app.network.ErrorCodes
import app.network.result.BusinessError
import app.network.result.ExceptionError
import app.network.result.Failure
import app.network.result.NetworkError
import app.network.result.Result
import app.network.result.SessionExpired
import app.network.result.Success
import app.time.AppTime
import card.dto.CardEmptyRequestDto
import card.dto.CardInfoDto
import card.dto.CardOpResponseDto
import card.dto.SensitiveUrlRequestDto
import card.dto.SensitiveUrlResponseDto
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.withContext
import logging.Logger3

/** The card API over the signed-in client ("appClient"); its calls run on [dispatchers]' IO dispatcher. */
class CardApiClient(
    val client: HttpClient,
    val dispatchers: AppDispatchers,
) {
    /**
     * POST `/client/card/list`: the user's cards. A 401 or a session code is SessionExpired, any
     * other code a BusinessError; a status code no AccountStatus has becomes UNKNOWN.
     */
    suspend fun listCards(): Result<List<CardSummary>> = withContext(dispatchers.ioDispatcher) {
        // The try covers both the request and body decoding, so a decoding error also ends in one
        // of the catches below.
        try {
            val response = client.post {
                url("/client/card/list")
                contentType(ContentType.Application.Json)
                setBody(CardEmptyRequestDto())
            }
            when {
                // Checked before isSuccess, since a 401 is also a non-success status and would
                // otherwise become NetworkError.
                response.status == HttpStatusCode.Unauthorized -> Failure(SessionExpired)
                !response.status.isSuccess() -> Failure(NetworkError)
                else -> {
                    val envelope = response.body<ApiEnvelope<List<CardInfoDto>>>()
                    when {
                        // Auth failure codes are tested before the "00000" comparison, so they
                        // become SessionExpired rather than BusinessError. On success, a null data
                        // list gives an empty card list.
                        envelope.code in ErrorCodes.authFailureCodes -> Failure(SessionExpired)
                        // A missing msg becomes an empty string.
                        envelope.code != "00000" -> Failure(BusinessError(envelope.code, envelope.msg.orEmpty()))
                        else -> Success(envelope.data.orEmpty().map(::cardSummary))
                    }
                }
            }
        } catch (e: CancellationException) {
            // Rethrown so coroutine cancellation keeps propagating; this catch must come before
            // the Throwable catch, which would otherwise turn cancellation into a Failure.
            throw e
        } catch (e: ApiException) {
            // Only the message is logged, with no throwable attached, and the call reports an
            // expired session.
            Logger3.error(null) { "API error: ${e.message}" }
            Failure(SessionExpired)
        } catch (e: IOException) {
            // Catch clauses are tried in order, so I/O failures are wrapped here before the
            // catch-all below.
            Logger3.error(e) { "HTTP request failed" }
            Failure(ExceptionError(e))
        } catch (t: Throwable) {
            // Any other throwable is logged with its stack and wrapped as ExceptionError.
            Logger3.error(t) { "Unexpected request error" }
            Failure(ExceptionError(t))
        }
    }

    /** POST `/client/card/freeze` with the pay-password challenge (FreezeCardCall): the card's new status. */
    suspend fun fetchCardInfo(cardId: String, challenge: String, idempotencyKey: String?): Result<CardOpResult> =
        withContext(dispatchers.ioDispatcher) { cardOpResult(FreezeCardCall(this@CardApiClient, cardId, challenge, idempotencyKey)()) }

    /** POST `/client/card/unfreeze` with the pay-password challenge (UnfreezeCardAction): the card's new status. */
    suspend fun fetchCardSummary(cardId: String, challenge: String, idempotencyKey: String?): Result<CardOpResult> =
        withContext(dispatchers.ioDispatcher) { cardOpResult(UnfreezeCardAction(this@CardApiClient, cardId, challenge, idempotencyKey)()) }

    /**
     * POST `/client/card/sensitive-url` with the pay-password challenge: the short-lived address of
     * the card's data page. Errors map as in [listCards].
     */
    suspend fun fetchCardPanHtml(cardId: String, challenge: String): Result<SensitiveUrlResponseDto> = withContext(dispatchers.ioDispatcher) {
        try {
            val response = client.post {
                url("/client/card/sensitive-url")
                contentType(ContentType.Application.Json)
                setBody(SensitiveUrlRequestDto(cardId, challenge))
            }
            when {
                response.status == HttpStatusCode.Unauthorized -> Failure(SessionExpired)
                !response.status.isSuccess() -> Failure(NetworkError)
                else -> {
                    val envelope = response.body<ApiEnvelope<SensitiveUrlResponseDto>>()
                    // Uses the same order of checks as listCards. A success code with null data
                    // still fails, as an ExceptionError with no cause.
                    when {
                        envelope.code in ErrorCodes.authFailureCodes -> Failure(SessionExpired)
                        envelope.code != "00000" -> Failure(BusinessError(envelope.code, envelope.msg.orEmpty()))
                        else -> envelope.data?.let { Success(it) } ?: Failure(ExceptionError(null))
                    }
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: ApiException) {
            Logger3.error(null) { "API error: ${e.message}" }
            Failure(SessionExpired)
        } catch (e: IOException) {
            Logger3.error(e) { "HTTP request failed" }
            Failure(ExceptionError(e))
        } catch (t: Throwable) {
            Logger3.error(t) { "Unexpected request error" }
            Failure(ExceptionError(t))
        }
    }

    /**
     * A Failure passes through as it is. A Success keeps cardId and maps the status code through
     * AccountStatusCompanion.fromCode.
     */
    private fun cardOpResult(result: Result<CardOpResponseDto>): Result<CardOpResult> = when (result) {
        is Success -> Success(CardOpResult(result.value.cardId, AccountStatusCompanion.fromCode(result.value.status)))
        is Failure -> result
    }

    /**
     * holderName joins whichever of the first and last names are present with a space: only a
     * first name gives just that name, and both null give an empty string. activatedAt becomes an
     * AppTime only when present; the other fields copy across.
     */
    private fun cardSummary(dto: CardInfoDto) = CardSummary(
        cardId = dto.cardId,
        cardProductId = dto.cardProductId,
        holderName = listOfNotNull(dto.firstName, dto.lastName).joinToString(" "),
        cardNoMask = dto.cardNoMask,
        cardType = dto.cardType,
        cardLevel = dto.cardLevel,
        status = AccountStatus.entries.firstOrNull { it.code == dto.status } ?: AccountStatus.UNKNOWN,
        expiryMonth = dto.expiryMonth,
        expiryYear = dto.expiryYear,
        activatedAt = dto.activatedAt?.let(::AppTime),
        cardCurrency = dto.cardCurrency,
        settleCurrency = dto.settleCurrency,
        issueFee = dto.issueFee,
        monthlyFee = dto.monthlyFee,
        yearlyFee = dto.yearlyFee,
        transactionFeeRate = dto.transactionFeeRate,
    )
}
