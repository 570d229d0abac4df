/*
 * Submit intent that wraps a network Result typed to KycSubmitResult.
 */
package app.kyc

import app.kyc2.KycSubmitResult
import app.network.result.Result

data class SubmitResult(val result: Result<KycSubmitResult>) : SubmitIntent
