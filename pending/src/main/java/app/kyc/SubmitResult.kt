package app.kyc

import app.network.result.Result

/**
 * Carries the network Result of the submission as a SubmitOutcome.
 */
data class SubmitResult(val r: Result) : SubmitOutcome
