package app.referral

/**
 * Action sent to the store with the referral load result.
 */
internal data class Loaded(
    val r: app.network.result.Result<ReferralState>,
) : ReferralAction
