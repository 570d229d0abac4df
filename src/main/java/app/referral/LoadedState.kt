/*
 * An event that delivers the API result of a referral load to the store.
 */
package app.referral

import referral.ReferralEvent
import referraldata.ReferralInfo

internal data class LoadedState(
    val result: app.network.result.Result<ReferralInfo>,
) : ReferralEvent
