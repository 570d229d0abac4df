package app.kyc

import app.kyc2.CaptureTarget

/**
 * Raw captured bytes for a capture target.
 */
class BytesReady(val side: CaptureTarget, val data: ByteArray) : CaptureIntent
