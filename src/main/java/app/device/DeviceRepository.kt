/*
 * Sends device registration and unbinding requests through two Ktor clients and turns each HTTP
 * exchange into a CommonResult instead of throwing. Both methods take the same path. They build a
 * body and post it, and a 401 maps straight to SessionExpired. Otherwise they decode an
 * ApiEnvelope and classify its code, and any exception becomes a failure result. Auth failure
 * codes in the envelope and an ApiException at any stage both end as SessionExpired, so callers
 * get a single session signal. CancellationException is the only exception that escapes, which
 * keeps coroutine cancellation working.
 */
package app.device

import io.ktor.serialization.ContentConvertException as CancelledException
import app.dto.DeviceRegisterRequestDto
import app.dto.DeviceUnbindRequestDto
import java.io.IOException as HttpException
import io.ktor.client.request.header
import app.network.ApiEnvelope
import app.network.ApiException
import app.network.ErrorCodes
import app.network.result.BusinessError
import app.network.result.ExceptionError
import app.network.result.NetworkError
import app.network.result.Result as CommonResult
import app.network.result.SessionExpired
import app.push.model.DeviceReport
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
import java.util.concurrent.CancellationException
import logging.Logger3 as Logger

/**
 * The request paths are relative, so each client's own configuration decides where registration
 * and unbinding are sent.
 */
class DeviceRepository(
    private val registerClient: HttpClient,
    private val unbindClient: HttpClient,
) {
    suspend fun registerDevice(report: DeviceReport): CommonResult<Unit> {
        // A report with no token still sends the request, with fcmToken set to null.
        val request = DeviceRegisterRequestDto(
            notificationsEnabled = report.notificationsEnabled,
            fcmToken = report.token?.value,
        )
        try {
            val response = registerClient.post {
                method = HttpMethod.Post
                url("/client/device/register")
                contentType(ContentType.Application.Json)
                setBody<Any>(request)
            }
            try {
                // A 401 is decided from the status alone, before any body read, so an empty or
                // non-JSON 401 body cannot turn into NetworkError.
                if (response.status == HttpStatusCode.Unauthorized) {
                    return CommonResult.Failure(SessionExpired)
                }
                if (response.status.isSuccess()) {
                    val apiResponse = response.body<ApiEnvelope<Unit>>()
                    // The auth failure codes are checked first, so they become SessionExpired
                    // rather than BusinessError. Any code other than "00000" becomes BusinessError
                    // with msg or an empty string. An envelope without data still yields
                    // Success(Unit).
                    if (apiResponse.code in ErrorCodes.authFailureCodes) return CommonResult.Failure(SessionExpired)
                    if (apiResponse.code != "00000") {
                        return CommonResult.Failure(BusinessError(apiResponse.code, apiResponse.msg.orEmpty()))
                    }
                    return CommonResult.Success(apiResponse.data ?: Unit)
                }
                // A non-2xx response may still carry an envelope; failing to read it is logged, not thrown.
                try {
                    // The same classification as the 2xx branch applies here. For example, a 500
                    // whose envelope carries an auth failure code still ends as SessionExpired.
                    val apiResponse = response.body<ApiEnvelope<Unit>>()
                    if (apiResponse.code in ErrorCodes.authFailureCodes) return CommonResult.Failure(SessionExpired)
                    if (apiResponse.code != "00000") {
                        return CommonResult.Failure(BusinessError(apiResponse.code, apiResponse.msg.orEmpty()))
                    }
                    return CommonResult.Success(apiResponse.data ?: Unit)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: ApiException) {
                    throw e
                } catch (e: Throwable) {
                    Logger.log(e) { "Failed to read response body, status=${response.status}" }
                    return CommonResult.Failure(NetworkError)
                }
            } catch (e: ApiException) {
                Logger.log(null) { "Session rejected while reading response: ${e.message}" }
                return CommonResult.Failure(SessionExpired)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: ApiException) {
            Logger.log(null) { "Session rejected: ${e.message}" }
            return CommonResult.Failure(SessionExpired)
        } catch (e: CancelledException) {
            Logger.log(e) { "Request cancelled" }
            return CommonResult.Failure(ExceptionError(e))
        } catch (e: HttpException) {
            // HttpException is IOException under another name, so transport failures keep their
            // cause in ExceptionError.
            Logger.log(e) { "HTTP request failed" }
            return CommonResult.Failure(ExceptionError(e))
        } catch (e: Throwable) {
            Logger.log(e) { "Unexpected error" }
            // Any other error keeps its cause only in the log; the result carries NetworkError
            // alone.
            return CommonResult.Failure(NetworkError)
        }
    }

    /**
     * The body is always the fixed DEFAULT. The device is identified only through the headers, and
     * each header is added only when its value is non-null. With both arguments null, the request
     * goes out without either header.
     */
    suspend fun unbindDevice(fcmToken: String?, deviceId: String?): CommonResult<Unit> {
        val body = DeviceUnbindRequestDto.DEFAULT
        try {
            val response = unbindClient.post {
                method = HttpMethod.Post
                url("/client/device/unbind")
                contentType(ContentType.Application.Json)
                fcmToken?.let { header("X-Fcm-Token", it) }
                deviceId?.let { header("X-Device-Id", it) }
                setBody<Any>(body)
            }
            try {
                // From here on the handling matches registerDevice step for step, so a change to
                // the result mapping has to be made in both methods.
                if (response.status == HttpStatusCode.Unauthorized) {
                    return CommonResult.Failure(SessionExpired)
                }
                if (response.status.isSuccess()) {
                    val apiResponse = response.body<ApiEnvelope<Unit>>()
                    if (apiResponse.code in ErrorCodes.authFailureCodes) return CommonResult.Failure(SessionExpired)
                    if (apiResponse.code != "00000") {
                        return CommonResult.Failure(BusinessError(apiResponse.code, apiResponse.msg.orEmpty()))
                    }
                    return CommonResult.Success(apiResponse.data ?: Unit)
                }
                // A non-2xx response may still carry an envelope; failing to read it is logged, not thrown.
                try {
                    val apiResponse = response.body<ApiEnvelope<Unit>>()
                    if (apiResponse.code in ErrorCodes.authFailureCodes) return CommonResult.Failure(SessionExpired)
                    if (apiResponse.code != "00000") {
                        return CommonResult.Failure(BusinessError(apiResponse.code, apiResponse.msg.orEmpty()))
                    }
                    return CommonResult.Success(apiResponse.data ?: Unit)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: ApiException) {
                    throw e
                } catch (e: Throwable) {
                    Logger.log(e) { "Failed to read response body, status=${response.status}" }
                    return CommonResult.Failure(NetworkError)
                }
            } catch (e: ApiException) {
                Logger.log(null) { "Session rejected while reading response: ${e.message}" }
                return CommonResult.Failure(SessionExpired)
            }
        } catch (e: CancellationException) {
            // Rethrowing here keeps cancellation of the calling coroutine from being reported as a
            // network or exception failure.
            throw e
        } catch (e: ApiException) {
            Logger.log(null) { "Session rejected: ${e.message}" }
            return CommonResult.Failure(SessionExpired)
        } catch (e: CancelledException) {
            Logger.log(e) { "Request cancelled" }
            return CommonResult.Failure(ExceptionError(e))
        } catch (e: HttpException) {
            Logger.log(e) { "HTTP request failed" }
            return CommonResult.Failure(ExceptionError(e))
        } catch (e: Throwable) {
            Logger.log(e) { "Unexpected error" }
            return CommonResult.Failure(NetworkError)
        }
    }
}
