package app.kyc

import app.kyc2.CaptureTarget

/**
 * Raw captured bytes for a capture target.
 */
class BytesReady(val target: CaptureTarget, val data: ByteArray?) : CaptureEvent
