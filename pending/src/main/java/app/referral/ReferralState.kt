package app.referral

import ui.state.AddressFieldsContainer

/**
 * Referral screen state: address form content plus a loading flag.
 */
data class ReferralState(
    val content: AddressFieldsContainer,
    val loading: Boolean,
)
