/*
 * Posts a JSON request for a network's deposit address through Ktor, decodes the reply as an
 * ApiEnvelope and turns it into a Result. A deposit address comes back only when the envelope code
 * is "00000" and data is present; the DTO is then copied into the DepositAddress model. A 401
 * status, an auth-failure envelope code or an ApiException yields SessionExpired. Any other
 * non-"00000" code yields BusinessError. Missing data, decode failures and IO failures on a
 * success status yield ExceptionError. Other failures yield NetworkError, and only cancellation
 * escapes as an exception.
 */
package app.wallet.network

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
import app.wallet.dto.DepositAddressData
import app.wallet.dto.DepositAddressRequest
import app.wallet.model.DepositAddress
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.url
import io.ktor.client.statement.HttpStatement
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.http.isSuccess
import io.ktor.serialization.ContentConvertException
import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.InternalAPI
import java.io.IOException
import java.util.concurrent.CancellationException
import wallet.Network
import kotlin.reflect.typeOf
import logging.Logger3

/**
 * Holds only the HttpClient; every call builds its own request.
 */
internal class WalletRequestExecutor(
    private val apiService: HttpClient,
) {
    /**
     * Assigning body and bodyType directly uses internal Ktor API, hence the opt-in.
     */
    @OptIn(InternalAPI::class)
    suspend fun fetchDepositAddress(network: Network): Result<DepositAddress> {
        val requestBody = DepositAddressRequest(network.code)
        val result: Result<DepositAddressData> =
            try {
                val builder = HttpRequestBuilder()
                builder.method = HttpMethod.Post
                builder.url("/client/wallet/deposit-address")
                builder.contentType(ContentType.Application.Json)
                builder.body = requestBody
                val bodyClass = Any::class
                // If reflection fails, the TypeInfo is built with a null Kotlin type instead of
                // throwing.
                val bodyType = try {
                    typeOf<Any>()
                } catch (t: Throwable) {
                    null
                }
                builder.bodyType = TypeInfo(bodyClass, bodyType)
                builder.method = HttpMethod.Post
                // The request is sent to a relative path, so the client's base URL setup decides
                // the host.
                val response = HttpStatement(builder, apiService).execute()

                try {
                    // A 401 status is reported as an expired session without reading the body.
                    if (response.status == HttpStatusCode.Unauthorized) {
                        Failure(SessionExpired)
                    } else if (response.status.isSuccess()) {
                        val call = response.call
                        val envelopeClass = ApiEnvelope::class
                        val envelopeType = try {
                            // The full generic type is requested so that data is decoded as
                            // DepositAddressData.
                            typeOf<ApiEnvelope<DepositAddressData>>()
                        } catch (t: Throwable) {
                            null
                        }
                        val envelope =
                            call.body(TypeInfo(envelopeClass, envelopeType)) as ApiEnvelope<DepositAddressData>
                        // Worked case: status 200, code "00000" and data null give
                        // Failure(ExceptionError(null)).
                        val code = envelope.code
                        // Unauthorized envelope codes also map to an expired session, even on a
                        // success status.
                        if (code in ErrorCodes.authFailureCodes) {
                            Failure(SessionExpired)
                        } else if (code != "00000") {
                            // any code other than "00000" is a business error
                            Failure(BusinessError(code, envelope.msg ?: ""))
                        } else {
                            val data = envelope.data
                            if (data != null) {
                                Success(data)
                            } else {
                                Failure(ExceptionError(null))
                            }
                        }
                    } else {
                        // a body that fails to parse on an error status is logged and reported as empty
                        try {
                            // This branch decodes the same way as the success branch, so a 500
                            // reply whose envelope has code "00000" and data still ends as
                            // Success.
                            val call = response.call
                            val envelopeClass = ApiEnvelope::class
                            val envelopeType = try {
                                typeOf<ApiEnvelope<DepositAddressData>>()
                            } catch (t: Throwable) {
                                null
                            }
                            val envelope =
                                call.body(TypeInfo(envelopeClass, envelopeType)) as ApiEnvelope<DepositAddressData>
                            val code = envelope.code
                            if (code in ErrorCodes.authFailureCodes) {
                                Failure(SessionExpired)
                            } else if (code != "00000") {
                                Failure(BusinessError(code, envelope.msg ?: ""))
                            } else {
                                val data = envelope.data
                                if (data != null) {
                                    Success(data)
                                } else {
                                    Failure(ExceptionError(null))
                                }
                            }
                        } catch (e: CancellationException) {
                            // Cancellation and ApiException are rethrown; the ApiException reaches
                            // the catch below and becomes an expired session.
                            throw e
                        } catch (e: ApiException) {
                            throw e
                        } catch (e: Throwable) {
                            Logger3.error(e) { "deposit-address: ${response.status} without an envelope" }
                            Failure(NetworkError)
                        }
                    }
                } catch (e: ApiException) {
                    // Any ApiException while reading the response is logged and mapped to
                    // an expired session.
                    Logger3.error(null) { "deposit-address refused: ${e.message}" }
                    Failure(SessionExpired)
                }
            } catch (e: CancellationException) {
                // Rethrown so that coroutine cancellation is not turned into a failed Result.
                throw e
            } catch (e: ApiException) {
                // An ApiException from building or executing the request ends as an expired session.
                Logger3.error(null) { "deposit-address refused: ${e.message}" }
                Failure(SessionExpired)
            } catch (e: ContentConvertException) {
                // Worked case: status 200 with a malformed body throws while decoding and lands
                // here as Failure(ExceptionError(e)).
                Logger3.error(e) { "deposit-address: undecodable reply" }
                Failure(ExceptionError(e))
            } catch (e: IOException) {
                Logger3.error(e) { "deposit-address: transport failure" }
                Failure(ExceptionError(e))
            } catch (e: Throwable) {
                // Anything else ends as a network error.
                Logger3.error(e) { "deposit-address failed" }
                Failure(NetworkError)
            }

        // A Failure passes through unchanged; only a Success is mapped field by field into the
        // model.
        return when (result) {
            is Success -> {
                val data = result.value
                Success(
                    DepositAddress(
                        data.address,
                        data.network,
                        data.memo,
                        data.qrCode,
                        data.confirmations
                    )
                )
            }
            is Failure -> result
        }
    }
}
