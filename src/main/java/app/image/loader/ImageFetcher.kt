/*
 * Runs a capture launch on the main dispatcher and returns its result. An image result is turned
 * into the abandoned result when "image/jpeg" is not among the accepted image MIME types, and any
 * other result passes through unchanged.
 */
package app.image.loader

import app.kyc2.CaptureResult.Abandoned as CaptureCancelled
import app.kyc2.CaptureSource as CaptureRequest
import app.kyc2.CaptureResult
import app.kyc2.CaptureResult.ImageResult
import app.kyc2.KycConstants
import kotlinx.coroutines.withContext
import kyc.CaptureLaunchCoroutine
import kyc.EnvelopeContext

class ImageFetcher(
    private val imageSource: EnvelopeContext,
) {

    suspend fun fetch(request: CaptureRequest): CaptureResult {
        return withContext(imageSource.dispatchers.mainDispatcher) {
            CaptureLaunchCoroutine(imageSource, request).invoke()
        }.let {
            if (it is ImageResult && "image/jpeg" !in KycConstants.imageMimeTypes) {
                CaptureCancelled
            } else {
                it
            }
        }
    }
}
