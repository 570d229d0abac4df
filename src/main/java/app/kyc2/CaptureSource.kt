package app.kyc2

/** Where a captured image comes from; its name is MediaCaptureActivity's source extra. */
enum class CaptureSource { CAMERA, ALBUM }
