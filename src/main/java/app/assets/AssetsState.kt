/*
 * Immutable snapshot of the assets screen: the UI container of wallet-account fields, plus
 * loading, silent, balance-visibility, revision and KYC-gate flags.
 */
package app.assets

import app.wallet.model.WalletAccount
import ui.state.AddressFieldsContainer
import ui.state.UiState

data class AssetsState(
    override val ui: AddressFieldsContainer<WalletAccount>,
    override val inFlight: Boolean,
    override val silent: Boolean,
    val balanceHidden: Boolean,
    val balanceRevision: Long,
    val kycGateVisible: Boolean
) : UiState
