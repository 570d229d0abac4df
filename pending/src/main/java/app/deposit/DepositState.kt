package app.deposit

import app.network.Network
import ui.state.AddressFieldsContainer

/**
 * addressCache is untyped (Map<*, *>), so reads must cast keys and values.
 */
data class DepositState(
    val networks: List<Network>,
    val selected: Network,
    val content: AddressFieldsContainer,
    val loading: Boolean,
    val addressCache: Map<*, *>,
)
