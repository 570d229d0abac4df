package app.device

import app.codec.CancelledException
import app.dto.DeviceRegisterRequestDto
import app.dto.DeviceUnbindRequestDto
import app.http.HttpException
import app.http.request.addDeviceHeaders
import app.network.ApiEnvelope
import app.network.ApiException
import app.network.ErrorCodes
import app.network.result.CommonError
import app.network.result.CommonResult
import app.push.model.DeviceReport
import app.repository.toCommonResult
import app.repository.toUncaughtCommonResult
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
import logging.Logger

/**
 * Register and unbind each use their own HttpClient; only the unbind request adds device headers
 * on top of what its client sends.
 */
class DeviceRepository(
    private val registerClient: HttpClient,
    private val unbindClient: HttpClient,
) {
    /**
     * A null push token is sent as a null fcmToken rather than skipping the call, so the server
     * still gets the notificationsEnabled flag.
     */
    suspend fun registerDevice(report: DeviceReport): CommonResult<Unit> {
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
                // A 401 is mapped to SessionExpired before any body is read, so an empty or
                // non-envelope 401 body cannot turn into Unknown.
                if (response.status == HttpStatusCode.Unauthorized) {
                    return CommonResult.Failure(CommonError.SessionExpired)
                }
                if (response.status.isSuccess()) {
                    val apiResponse = response.body<ApiEnvelope<Unit>>()
                    // Session-token codes are checked before the "00000" success code, so they
                    // report SessionExpired instead of a Business error.
                    if (apiResponse.code in ErrorCodes.SESSION_TOKEN_ERROR) return CommonResult.Failure(CommonError.SessionExpired)
                    if (apiResponse.code != "00000") {
                        return CommonResult.Failure(CommonError.Business(apiResponse.code, apiResponse.msg.orEmpty()))
                    }
                    // An envelope with no data still counts as success.
                    return CommonResult.Success(apiResponse.data ?: Unit)
                }
                // A non-2xx response may still carry an envelope; failing to read it is logged, not thrown.
                try {
                    val apiResponse = response.body<ApiEnvelope<Unit>>()
                    if (apiResponse.code in ErrorCodes.SESSION_TOKEN_ERROR) return CommonResult.Failure(CommonError.SessionExpired)
                    if (apiResponse.code != "00000") {
                        return CommonResult.Failure(CommonError.Business(apiResponse.code, apiResponse.msg.orEmpty()))
                    }
                    return CommonResult.Success(apiResponse.data ?: Unit)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: ApiException) {
                    throw e
                } catch (e: Throwable) {
                    Logger.log(e) { "Failed to read response body, status=${response.status}" }
                    return CommonResult.Failure(CommonError.Unknown)
                }
            } catch (e: ApiException) {
                Logger.log(null) { "Session rejected while reading response: ${e.message}" }
                return CommonResult.Failure(CommonError.SessionExpired)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: ApiException) {
            // Unlike unbindDevice, this path hands ApiException to toCommonResult, with
            // SessionExpired as the error it passes in.
            return e.toCommonResult(Logger, null, CommonError.SessionExpired)
        } catch (e: CancelledException) {
            Logger.log(e) { "Request cancelled" }
            return CommonResult.Failure(CommonError.Exception(e))
        } catch (e: HttpException) {
            Logger.log(e) { "HTTP request failed" }
            return CommonResult.Failure(CommonError.Exception(e))
        } catch (e: Throwable) {
            return Logger.toUncaughtCommonResult(e, { "Unexpected error" }, CommonError.Unknown)
        }
    }

    suspend fun unbindDevice(fcmToken: String?, deviceId: String?): CommonResult<Unit> {
        // The body is always the same default; this call identifies the device through the headers
        // added below.
        val body = DeviceUnbindRequestDto.DEFAULT
        try {
            val response = unbindClient.post {
                method = HttpMethod.Post
                url("/client/device/unbind")
                contentType(ContentType.Application.Json)
                addDeviceHeaders(fcmToken, deviceId)
                setBody<Any>(body)
            }
            try {
                if (response.status == HttpStatusCode.Unauthorized) {
                    return CommonResult.Failure(CommonError.SessionExpired)
                }
                if (response.status.isSuccess()) {
                    val apiResponse = response.body<ApiEnvelope<Unit>>()
                    if (apiResponse.code in ErrorCodes.SESSION_TOKEN_ERROR) return CommonResult.Failure(CommonError.SessionExpired)
                    if (apiResponse.code != "00000") {
                        return CommonResult.Failure(CommonError.Business(apiResponse.code, apiResponse.msg.orEmpty()))
                    }
                    return CommonResult.Success(apiResponse.data ?: Unit)
                }
                // A non-2xx response may still carry an envelope; failing to read it is logged, not thrown.
                try {
                    val apiResponse = response.body<ApiEnvelope<Unit>>()
                    if (apiResponse.code in ErrorCodes.SESSION_TOKEN_ERROR) return CommonResult.Failure(CommonError.SessionExpired)
                    if (apiResponse.code != "00000") {
                        return CommonResult.Failure(CommonError.Business(apiResponse.code, apiResponse.msg.orEmpty()))
                    }
                    return CommonResult.Success(apiResponse.data ?: Unit)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: ApiException) {
                    throw e
                } catch (e: Throwable) {
                    Logger.log(e) { "Failed to read response body, status=${response.status}" }
                    return CommonResult.Failure(CommonError.Unknown)
                }
            } catch (e: ApiException) {
                Logger.log { "Session rejected while reading response: ${e.message}" }
                return CommonResult.Failure(CommonError.SessionExpired)
            }
        } catch (e: CancellationException) {
            // Coroutine cancellation from the request itself also propagates unchanged.
            throw e
        } catch (e: ApiException) {
            Logger.log { "Session rejected: ${e.message}" }
            return CommonResult.Failure(CommonError.SessionExpired)
        } catch (e: CancelledException) {
            Logger.log(e) { "Request cancelled" }
            return CommonResult.Failure(CommonError.Exception(e))
        } catch (e: HttpException) {
            Logger.log(e) { "HTTP request failed" }
            return CommonResult.Failure(CommonError.Exception(e))
        } catch (e: Throwable) {
            return Logger.toUncaughtCommonResult(e, { "Unexpected error" }, CommonError.Unknown)
        }
    }
}
