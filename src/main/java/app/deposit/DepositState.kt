package app.deposit

import wallet.Network
import app.wallet.model.DepositAddress
import ui.state.AddressFieldsContainer

/**
 * addressCache keeps the address fetched for each network.
 */
data class DepositState(
    val networks: List<Network>,
    val selected: Network,
    val content: AddressFieldsContainer<DepositAddress>,
    val loading: Boolean,
    val addressCache: Map<Network, DepositAddress>,
)
