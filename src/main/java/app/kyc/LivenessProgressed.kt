/*
 * Liveness intent wrapping the loaded progress, whether success or failure.
 */
package app.kyc

import app.kyc2.KycLivenessProgress
import app.network.result.Result

 data class LivenessProgressed(val result: Result<KycLivenessProgress>) : LivenessIntent
