package app.kyc

import app.kyc2.CaptureTarget

/**
 * Captured image for a target, given as a data URI.
 */
data class PreviewReady(val target: CaptureTarget, val dataUri: String) : CaptureEvent
