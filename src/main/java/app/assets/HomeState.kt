/*
 * Immutable home screen state holding the shared UiState fields plus the hidden-balance flag, its
 * revision value read by homeBalanceLoader, and a KYC gate flag.
 */
package app.assets

import app.wallet.model.HomeOverview
import ui.state.AddressFieldsContainer
import ui.state.UiState

public data class HomeState(
    override val ui: AddressFieldsContainer<HomeOverview>,
    override val inFlight: Boolean,
    override val silent: Boolean,
    public val balanceHidden: Boolean,
    public val balanceRevision: Long,
    public val kycGateVisible: Boolean
) : UiState
