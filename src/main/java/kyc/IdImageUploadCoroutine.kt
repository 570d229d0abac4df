/*
 * Uploads one ID image and reports the outcome as KycResult values sent into a producer channel.
 * Local checks on the MIME type and size run first, so a rejected image never reaches the network.
 * A passing image is posted with the configured timeouts and a progress listener that shares the
 * channel. The HTTP status and the envelope code are then folded into one Success or Failure,
 * which becomes UploadSucceeded or UploadFailed.
 */
package kyc

import app.kyc2.KycConstants as CaptureRules
import app.kyc2.CaptureTarget as ImageType
import app.kyc2.Failed as UploadFailed
import app.kyc2.Done as UploadSucceeded
import app.kyc2.KycResult
import digest.fingerprint
import io.ktor.client.call.body
import io.ktor.client.plugins.onUpload
import io.ktor.client.plugins.timeout
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.http.HttpMethod
import io.ktor.http.HttpStatusCode
import io.ktor.http.isSuccess
import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.ProducerScope
import logging.Logger3 as AppLog
import app.network.ApiEnvelope
import app.network.ErrorCodes as ApiErrorCodes
import app.network.ApiException as UnauthorizedException
import app.network.result.BusinessError as ApiError
import app.network.result.Failure
import app.network.result.NetworkError
import app.network.result.SessionExpired
import app.network.result.Success

internal class IdImageUploadCoroutine(
    private val imageBytes: ByteArray,
    private val params: UploadParams,
    private val imageType: ImageType,
) {
    suspend fun invoke(collector: ProducerScope<KycResult>) {
        // The rules are checked for image/jpeg as a constant, so this test does not depend on the
        // bytes themselves.
        if (!CaptureRules.imageMimeTypes.contains("image/jpeg")) {
            val err = ApiError("A1049", "MIME 不支持: image/jpeg")
            collector.send(UploadFailed(err))
            return
        }
        // This is 10 × 1024 × 1024 bytes. The comparison is strict, so a 10485760-byte image
        // passes and a 10485761-byte image fails with A1050.
        val maxSize = 10485760L
        if (imageBytes.size > maxSize) {
            val err = ApiError("A1050", "影像超限: ${imageBytes.size} > $maxSize")
            collector.send(UploadFailed(err))
            return
        }
        try {
            val response = params.httpClient.post {
                method = HttpMethod.Post
                url("/client/kyc/poi/id-image")
                timeout {
                    requestTimeoutMillis = params.networkConfig.requestTimeoutMs
                    socketTimeoutMillis = params.networkConfig.socketTimeoutMs
                }
                setBody(params.idImageBody(imageType, imageBytes))
                // The progress listener receives the same collector, so progress values can reach
                // the channel before the final result.
                onUpload(IdImageUploadProgress(imageBytes, collector))
            }
            val resp = try {
                // A 401 response maps to SessionExpired without reading the body.
                if (response.status == HttpStatusCode.Unauthorized) {
                    Failure(SessionExpired)
                } else if (response.status.isSuccess()) {
                    val envelope = response.body<ApiEnvelope<Unit>>()
                    when {
                        // Session-expiry codes are checked before the "00000" success code. Any
                        // other code becomes a business error, with an empty message when msg is
                        // null.
                        ApiErrorCodes.sessionExpired.contains(envelope.code) -> Failure(SessionExpired)
                        envelope.code != "00000" -> Failure(ApiError(envelope.code, envelope.msg ?: ""))
                        else -> Success(envelope.data ?: Unit)
                    }
                } else {
                    // An error body that cannot be read as an envelope is reported as a network error.
                    try {
                        val envelope = response.body<ApiEnvelope<Unit>>()
                        when {
                            ApiErrorCodes.sessionExpired.contains(envelope.code) -> Failure(SessionExpired)
                            envelope.code != "00000" -> Failure(ApiError(envelope.code, envelope.msg ?: ""))
                            else -> Success(envelope.data ?: Unit)
                        }
                    } catch (e: CancellationException) {
                        // Rethrowing cancellation lets the coroutine stop instead of being
                        // reported as a network failure.
                        throw e
                    } catch (e: UnauthorizedException) {
                        // Rethrown so the outer handler maps it to SessionExpired.
                        throw e
                    } catch (e: Throwable) {
                        AppLog.error(e) { "id image upload failed with status ${response.status}" }
                        Failure(NetworkError)
                    }
                }
            } catch (e: UnauthorizedException) {
                AppLog.error(null) { "id image upload unauthorized: $e" }
                Failure(SessionExpired)
            }
            when (resp) {
                is Failure -> collector.send(UploadFailed(resp.error))
                is Success -> {
                    // The reported URL is built locally from the target name and a fingerprint of
                    // the bytes; the envelope data is ignored.
                    val kycUrl = "${imageType.name}:${fingerprint(imageBytes)}"
                    collector.send(UploadSucceeded(kycUrl))
                }
            }
        } catch (e: CancellationException) {
            throw e
        } catch (cause: Throwable) {
            AppLog.error(cause) { "id image upload failed" }
            collector.send(UploadFailed(NetworkError))
        }
    }
}
