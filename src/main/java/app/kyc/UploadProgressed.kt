package app.kyc

import app.kyc2.CaptureTarget
import app.kyc2.KycResult

/**
 * Upload for a target progressed to a [KycResult].
 */
data class UploadProgressed(val side: CaptureTarget, val state: KycResult) : CaptureIntent
