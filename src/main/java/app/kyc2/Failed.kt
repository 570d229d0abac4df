package app.kyc2

import app.network.result.ApiError

/**
 * Failure result carrying the error [e].
 */
data class Failed(val e: ApiError) : KycResult
