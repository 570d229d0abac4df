package app.kyc

import app.network.result.Result

/**
 * Carries the network Result of the overview load as an OverviewResult.
 */
data class OverviewLoaded(val r: Result) : OverviewResult
