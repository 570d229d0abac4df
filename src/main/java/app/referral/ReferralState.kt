package app.referral

import referraldata.ReferralInfo
import ui.state.AddressFieldsContainer

/**
 * Referral screen state: the loaded referral data (or nothing yet, or the error) plus a loading flag.
 */
data class ReferralState(
    val content: AddressFieldsContainer<ReferralInfo>,
    val loading: Boolean,
)
