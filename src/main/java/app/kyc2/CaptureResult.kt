package app.kyc2

/** Outcome of one MediaCaptureActivity run. */
sealed interface CaptureResult {
    /** The JPEG bytes of the captured or picked image. */
    class ImageResult(val bytes: ByteArray) : CaptureResult

    /** No image could be had: no camera, no permission, or nothing readable was picked. */
    data object Cancelled : CaptureResult

    /** The user left the camera or picker without an image. */
    data object Abandoned : CaptureResult
}
