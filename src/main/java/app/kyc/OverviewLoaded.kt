/*
 * Load intent that wraps a network Result typed to KycOverview.
 */
package app.kyc

import app.kyc2.KycOverview
import app.network.result.Result

data class OverviewLoaded(val result: Result<KycOverview>) : LoadIntent
