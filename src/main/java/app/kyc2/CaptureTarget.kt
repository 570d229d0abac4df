package app.kyc2

/** Side of the ID document an image shows; its name is the upload's imageType. */
enum class CaptureTarget { FRONT, BACK }
