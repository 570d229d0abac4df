package app.kyc

import app.kyc2.CaptureTarget

/**
 * Captured image for a target, given as a data URI.
 */
data class PreviewReady(val side: CaptureTarget, val preview: String) : CaptureIntent
