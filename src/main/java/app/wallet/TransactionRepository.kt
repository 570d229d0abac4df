/*
 * Loads pages of wallet transactions and the detail of a single transaction over HTTP, and maps
 * the wire DTOs into domain values. Both public methods send a JSON POST through postEnvelope.
 * postEnvelope sorts the outcome by HTTP status and by exception type, and unwrap then checks the
 * envelope's business code and data. A Failure is passed through unchanged, and only Success
 * values are mapped. Each list row gets a derived channel, and fetchTransactionDetail uses that
 * channel to choose the detail endpoint and DTO.
 */
package app.wallet

import app.mapping.directionOf
import app.mapping.formatAmount
import app.mapping.toDomain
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
import app.paging.PageResult
import app.time.AppTime
import app.transaction.Channel
import app.transaction.CodeLookup
import app.transaction.NotificationType
import app.transaction.TransactionStatus
import app.transaction.TransactionType
import app.transaction.TxnLoadJob
import app.transaction.ValidationStore
import io.ktor.client.HttpClient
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
import kotlinx.coroutines.CancellationException
import logging.Logger3
import txn.dto.AdjustmentDetailDto
import txn.dto.FireblocksDetailDto
import txn.dto.TevauDetailDto
import txn.dto.TxnDetailRequestDto
import txn.dto.TxnPageDto
import txn.dto.TxnPageRequestDto

/**
 * The injected client is the only state. Paths passed to it are relative, so the host has to come
 * from the client's own configuration.
 */
class TransactionRepository(
    val client: HttpClient
) {
    suspend fun fetchTransactionsPage(
        pageNum: Int,
        pageSize: Int,
        filter: TxnLoadJob,
        route: NotificationType
    ): Result<PageResult<ValidationStore>> {
        // A list with no usable codes becomes null rather than an empty list. For example, items
        // whose codes are all null give null.
        val transactionTypes = route.items.mapNotNull { it.code?.toString() }.takeIf { it.isNotEmpty() }
        // A blank card id is dropped: "  " becomes null, and " 12 " becomes "12".
        val cardId = route.cardId?.trim()?.takeIf { it.isNotEmpty() }
        val body = TxnPageRequestDto(
            pageNum = pageNum,
            pageSize = pageSize,
            timeStartMs = filter.timeStart,
            timeEndMs = filter.timeEnd,
            transactionTypes = transactionTypes,
            cardId = cardId
        )
        // Only a Success is mapped here. A Failure is returned as it is.
        return when (val result = postEnvelope<TxnPageDto>("/client/wallet/transactions/page", body)) {
            is Success -> {
                val page = result.value
                Success(
                    PageResult(
                        ArrayList(page.records.map { item ->
                            val direction = directionOf(item.fundDirection)
                            val type = TransactionType.fromCode(item.transactionType)
                            // The direction is resolved first because formatAmount takes it as an
                            // input.
                            val amount = formatAmount(item.amount, direction)
                            val status = TransactionStatus.fromCode(item.status)
                            // An explicit channel wins; otherwise it follows from the transaction type.
                            val channelValue = item.channel?.trim()?.takeIf { it.isNotEmpty() }
                            // A channel of only whitespace counts as absent. In that case a
                            // DEPOSIT row falls back to FIREBLOCKS.
                            val channel = if (channelValue != null) {
                                CodeLookup.fromCode(channelValue)
                            } else {
                                // This when has no else branch, so it names every TransactionType
                                // case. A new type won't compile until it is mapped here.
                                when (type) {
                                    TransactionType.DEPOSIT -> Channel.FIREBLOCKS
                                    TransactionType.CARD_SPEND,
                                    TransactionType.CARD_REFUND -> Channel.TEVAU
                                    TransactionType.ADJUSTMENT_IN,
                                    TransactionType.ADJUSTMENT_OUT -> Channel.INTERNAL_ADJUSTMENT
                                    TransactionType.OTHER -> Channel.UNKNOWN
                                }
                            }
                            // A blank merchant name becomes a null reference.
                            val reference = item.merchantName?.trim()?.takeIf { it.isNotEmpty() }
                            val time = AppTime(item.createTime)
                            // The arguments are positional, so their order must match
                            // ValidationStore's constructor.
                            ValidationStore(
                                item.platformOrderId,
                                type,
                                direction,
                                amount,
                                item.currency,
                                status,
                                item.cardId,
                                channel,
                                reference,
                                time
                            )
                        }),
                        page.pageNum,
                        page.pageSize,
                        page.total
                    )
                )
            }

            is Failure -> result
        }
    }

    suspend fun fetchTransactionDetail(
        platformOrderId: String,
        channel: Channel
    ): Result<Any> {
        val body = TxnDetailRequestDto(platformOrderId = platformOrderId)
        return when (channel) {
            Channel.FIREBLOCKS ->
                when (val result = postEnvelope<FireblocksDetailDto>("/client/wallet/transaction/detail/fireblocks", body)) {
                    is Success -> Success(result.value.toDomain())
                    is Failure -> result
                }

            Channel.TEVAU ->
                when (val result = postEnvelope<TevauDetailDto>("/client/wallet/transaction/detail/tevau", body)) {
                    is Success -> Success(result.value.toDomain())
                    is Failure -> result
                }

            Channel.INTERNAL_ADJUSTMENT ->
                when (val result = postEnvelope<AdjustmentDetailDto>("/client/wallet/transaction/detail/adjustment", body)) {
                    is Success -> Success(result.value.toDomain())
                    is Failure -> result
                }

            // UNKNOWN fails at once and never reaches the network.
            Channel.UNKNOWN -> Failure(
                ExceptionError(
                    IllegalArgumentException("Unknown transaction channel")
                )
            )
        }
    }

    /** Posts [body] as JSON to [path] and turns the [ApiEnvelope] answer into a [Result]. */
    private suspend inline fun <reified T> postEnvelope(path: String, body: Any): Result<T> =
        try {
            // T is reified so that body<ApiEnvelope<T>>() can decode the generic envelope at
            // runtime.
            val response = client.post {
                method = HttpMethod.Post
                url(path)
                contentType(ContentType.Application.Json)
                setBody(body)
            }
            // A 401 is checked before isSuccess and its body is never decoded.
            if (response.status == HttpStatusCode.Unauthorized) {
                Failure(SessionExpired)
            } else if (response.status.isSuccess()) {
                // On a 2xx response, a decode error other than ApiException falls through to the
                // outer catches. There an IOException or ContentConvertException becomes
                // ExceptionError, and anything else becomes NetworkError.
                try {
                    unwrap(response.body<ApiEnvelope<T>>())
                } catch (e: ApiException) {
                    Logger3.error(null) { "postEnvelope $path refused: ${e.message}" }
                    Failure(SessionExpired)
                }
            } else {
                // Error responses may still carry an envelope with a business code.
                try {
                    // On a non-2xx response, any decode failure becomes NetworkError, unlike the
                    // 2xx path.
                    unwrap(response.body<ApiEnvelope<T>>())
                } catch (e: CancellationException) {
                    throw e
                } catch (e: ApiException) {
                    Logger3.error(null) { "postEnvelope $path refused: ${e.message}" }
                    Failure(SessionExpired)
                } catch (e: Throwable) {
                    Logger3.error(e) { "postEnvelope $path: ${response.status} without an envelope" }
                    Failure(NetworkError)
                }
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown here for the same reason, so the caller's coroutine still
            // sees it.
            throw e
        } catch (e: ApiException) {
            // An ApiException is reported as SessionExpired in all three places where it is
            // caught.
            Logger3.error(null) { "postEnvelope $path refused: ${e.message}" }
            Failure(SessionExpired)
        } catch (e: IOException) {
            Logger3.error(e) { "postEnvelope $path: transport failure" }
            Failure(ExceptionError(e))
        } catch (e: ContentConvertException) {
            Logger3.error(e) { "postEnvelope $path: undecodable reply" }
            Failure(ExceptionError(e))
        } catch (e: Throwable) {
            Logger3.error(e) { "postEnvelope $path failed" }
            Failure(NetworkError)
        }

    /**
     * The checks run in a fixed order: session-expiry codes first, then the success code, then the
     * presence of data.
     */
    private fun <T> unwrap(envelope: ApiEnvelope<T>): Result<T> {
        val code = envelope.code
        if (ErrorCodes.sessionExpired.contains(code)) {
            return Failure(SessionExpired)
        }
        // Any code outside the session set other than "00000" becomes a BusinessError, with msg
        // defaulted through orEmpty.
        if (code != "00000") {
            return Failure(BusinessError(code, envelope.msg.orEmpty()))
        }
        val data = envelope.data
        // Even the success code fails when data is null, so a reply with no payload never yields
        // Success.
        return if (data != null) Success(data) else Failure(ExceptionError(null))
    }
}
