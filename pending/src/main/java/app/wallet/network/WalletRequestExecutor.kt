package app.wallet.network

import app.codec.CancelledException
import app.http.client.HttpClient
import app.http.error.HttpException
import app.http.model.ApiConfig
import app.http.model.ApiHeaders
import app.http.model.ApiState
import app.http.reflect.TypeToken
import app.http.request.RequestBuilder
import app.http.request.url
import app.http.statement.RequestStatement
import app.http.status.isSuccess
import app.log.ExceptionLogLambda
import app.log.ResponseLogLambda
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
import app.wallet.dto.DepositAddressData
import app.wallet.dto.DepositAddressRequest
import app.wallet.model.DepositAddress
import app.wallet.model.Network
import io.sentry.config.a_2
import java.util.concurrent.CancellationException
import kotlin.reflect.typeOf
import logging.Logger3

internal class WalletRequestExecutor(
    private val apiService: HttpClient,
) {
    /**
     * Errors come back as Failure values; only coroutine cancellation escapes as an exception.
     */
    suspend fun fetchDepositAddress(network: Network): Result<DepositAddress> {
        val requestBody = DepositAddressRequest(network.code)
        val result: Result<DepositAddressData> =
            try {
                val builder = RequestBuilder()
                builder.method = ApiHeaders.POST
                builder.url("/client/wallet/deposit-address")
                a_2.r(builder, ApiConfig.JSON_MEDIA_TYPE)
                builder.body = requestBody
                val bodyClass = Any::class
                // If the reified type can't be built, the token carries the class alone.
                val bodyType = try {
                    typeOf<Any>()
                } catch (t: Throwable) {
                    null
                }
                builder.bodyType = TypeToken(bodyClass, bodyType)
                builder.method = ApiHeaders.POST
                val response = RequestStatement(builder, apiService).execute()

                try {
                    // A 401 status is reported as CancelledReason without reading the body.
                    if (response.status == ApiState.UNAUTHORIZED) {
                        Failure(CancelledReason)
                    } else if (response.status.isSuccess()) {
                        val call = response.call
                        val envelopeClass = ApiEnvelope::class
                        val envelopeType = try {
                            typeOf<ApiEnvelope<DepositAddressData>>()
                        } catch (t: Throwable) {
                            null
                        }
                        val envelope =
                            call.readBody(TypeToken(envelopeClass, envelopeType)) as ApiEnvelope<DepositAddressData>
                        val code = envelope.code
                        // Unauthorized envelope codes also map to CancelledReason, even on a
                        // success status.
                        if (code in ErrorCodes2.unauthorizedCodes) {
                            Failure(CancelledReason)
                        } else if (code != "00000") {
                            // any code other than "00000" is a business error
                            Failure(BusinessError(code, envelope.msg ?: ""))
                        } else {
                            // A success code with no data still counts as a failure.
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
                            // Error statuses decode the envelope the same way, so code "00000"
                            // with data still yields Success.
                            val call = response.call
                            val envelopeClass = ApiEnvelope::class
                            val envelopeType = try {
                                typeOf<ApiEnvelope<DepositAddressData>>()
                            } catch (t: Throwable) {
                                null
                            }
                            val envelope =
                                call.readBody(TypeToken(envelopeClass, envelopeType)) as ApiEnvelope<DepositAddressData>
                            val code = envelope.code
                            if (code in ErrorCodes2.unauthorizedCodes) {
                                Failure(CancelledReason)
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
                            // the catch below and becomes CancelledReason.
                            throw e
                        } catch (e: ApiException) {
                            throw e
                        } catch (e: Throwable) {
                            Logger3.error(e, ResponseLogLambda(response, 1))
                            Failure(EmptyResult)
                        }
                    }
                } catch (e: ApiException) {
                    // Any ApiException while reading the response is logged and mapped to
                    // CancelledReason, not passed to ErrorMapper.
                    Logger3.error(null, ExceptionLogLambda(e, 3))
                    Failure(CancelledReason)
                }
            } catch (e: CancellationException) {
                // Rethrown so coroutine cancellation is not turned into a Failure.
                throw e
            } catch (e: ApiException) {
                // An ApiException from building or executing the request is handed to ErrorMapper
                // along with CancelledReason.
                ErrorMapper.mapApiException(e, Logger3, null, CancelledReason)
            } catch (e: CancelledException) {
                Logger3.error(e, ErrorCodes.codecFailureMessage)
                Failure(ExceptionError(e))
            } catch (e: HttpException) {
                Logger3.error(e, ErrorCodes.httpFailureMessage)
                Failure(ExceptionError(e))
            } catch (e: Throwable) {
                // Anything else is handed to ErrorMapper with EmptyResult.
                ErrorMapper.mapThrowable(Logger3, e, ErrorCodes.unexpectedFailureMessage, EmptyResult)
            }

        // Success data is copied field by field into the model; failures pass through unchanged.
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
