/*
 * Capture intent that pairs a captured result with its target side.
 */
package app.kyc

import app.kyc2.CaptureResult
import app.kyc2.CaptureTarget

internal data class CaptureFinished(
    val side: CaptureTarget,
    val result: CaptureResult,
) : CaptureIntent
