/*
 * Capture intent asking for an image for one side from a source.
 */
package app.kyc

import app.kyc2.CaptureSource
import app.kyc2.CaptureTarget

internal data class CaptureRequested(
    val side: CaptureTarget,
    val source: CaptureSource,
) : CaptureIntent
